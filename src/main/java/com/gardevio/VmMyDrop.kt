/*
 * Holds a water count string and a list of detail entries, each with user id, type, subtype,
 * count, creation time and description.
 */
package com.gardevio

import com.velvoto.BaseVm
import java.util.ArrayList

class VmMyDrop : BaseVm() {
    var waterCount: String? = null
    var detailList: ArrayList<DropItemLists>? = null

    class DropItemLists : BaseVm() {
        var userId = 0
        var subType = 0
        var type = 0
        var count = 0
        var createTime: Long = 0
        var description: String? = null
    }

}
