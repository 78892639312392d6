/*
 * Holds a recipient's name, phone and address, split from province down to detail; every field
 * starts null.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.BaseVm

class VmAddress : BaseVm() {
  var city: String? = null
  var county: String? = null
  var detail: String? = null
  var name: String? = null
  var phone: String? = null
  var province: String? = null
}
