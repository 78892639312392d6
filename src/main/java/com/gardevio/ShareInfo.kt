/*
 * Mutable share details (user, images, H5 link, QR code, content), all null until assigned.
 */
package com.gardevio

import com.velvoto.BaseVm

class ShareInfo : BaseVm() {
    var userId: String? = null
    var userHeadImg: String? = null
    var nickName: String? = null
    var bgimage: String? = null
    var shareH5: String? = null
    var shareQrCode: String? = null
    var content: String? = null
}
