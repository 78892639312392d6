/*
 * Lists partner tasks, each with id, target, image URL, status and reward, alongside valid fruit
 * and apprentice counts.
 */
package com.gardevio

import com.velvoto.BaseVm
import java.util.ArrayList

class VmRecruitPartner : BaseVm() {
    var list: ArrayList<PartnerTaskModel>? = null
    var validFruitCount: Int = 0
    var apprenCount: Int = 0

    class PartnerTaskModel : BaseVm() {
        var id: Int = 0
        var target: Int = 0
        var imgUrl: String? = null
        var status: Int = 0
        var reward: Int = 0
    }
}
