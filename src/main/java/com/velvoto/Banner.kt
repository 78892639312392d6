/*
 * A mutable banner record with an id, a title, picture and redirect text, an order value and a
 * type.
 */
package com.velvoto

class Banner : BaseVm() {
    var id = 0
    var title: String? = null
    var picUrl: String? = null
    var redirect: String? = null
    var sequence = 0
    var type = 0
}
