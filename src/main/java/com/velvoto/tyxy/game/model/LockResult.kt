/*
 * BaseVm data class carrying a lock key and a locked flag, defaulting to unlocked.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.BaseVm

data class LockResult(
    var lockKey: String = "",
    var locked: Boolean = false
): BaseVm()
