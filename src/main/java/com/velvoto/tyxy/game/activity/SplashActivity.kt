package com.velvoto.tyxy.game.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvoto.tyxy.databinding.FragmentSplashBinding

/**
 * The launcher: shows the splash layout.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentSplashBinding.inflate(layoutInflater).root)
    }

    companion object {
        /** When the app last went to the background, 0 while it is in front. */
        private var backgroundAt = 0L

        /** The app came to the front. */
        fun checkUpdate() {
            backgroundAt = 0L
        }

        /** The app went to the background. */
        fun onPause() {
            backgroundAt = System.currentTimeMillis()
        }
    }
}
