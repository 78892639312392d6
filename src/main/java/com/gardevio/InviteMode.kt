/*
 * Holds a nullable list of Share items under the invite field.
 */
package com.gardevio

import com.velvoto.BaseVm

class InviteMode : BaseVm() {
    var invite: List<Share>? = null
}
