/*
 * Holds account data: an invite reward plus an optional nested UserData record carrying profile,
 * gold, grade and upgrade progress.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.BaseVm

class VmAccountInfo : BaseVm() {
  var inviteReward: Int = 0
  /**
   * This stays null until it is assigned, so readers must check it before use.
   */
  var userData: UserData? = null

  class UserData : BaseVm() {
    var anonymousUser: Boolean = false
    var current: Int = 0
    var goldAmount: Float = 0f
    var grade: Int = 0
    var isRestricted: Boolean = false
    var nickName: String? = null
    var photoUrl: String? = null
    var qqCode: String? = null
    var showInvite: Boolean = false
    var todayAmount: Int = 0
    var upgradeTarget: Int = 0
    var userId: String? = null
  }
}
