/*
 * A settings screen that only defers to BaseActivity's onCreate and declares an empty companion
 * object.
 */
package com.velvoto.tyxy.game.activity

import android.os.Bundle
import com.android.base.controller.BaseActivity

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
