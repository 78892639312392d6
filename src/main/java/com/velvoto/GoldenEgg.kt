/*
 * A gold amount tied to a page number, both 0 by default.
 */
package com.velvoto

class GoldenEgg : BaseVm() {
    var page = 0
    var gold = 0
}
