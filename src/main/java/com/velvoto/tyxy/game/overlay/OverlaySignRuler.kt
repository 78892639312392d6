/*
 * Shows the check-in rules popup, with the daily count redCount put into the first rule, and plays
 * the reward sound when it opens. redCount survives recreation via the "redCount" bundle key,
 * restored from both onActivityCreated and onViewStateRestored. The only action is closing via
 * leftImage.
 */
package com.velvoto.tyxy.game.overlay

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.adapt.AdaptBaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlaySignRulerBinding

/**
 * 打卡规则
 */
class OverlaySignRuler(private var redCount: Int) : AdaptBaseFragment<OverlaySignRulerBinding>() {

    private var player: MediaPlayer? = null

    /**
     * No-argument form for recreation; redCount starts at 0.
     */
    constructor() : this(0)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OverlaySignRulerBinding {
        return OverlaySignRulerBinding.inflate(inflater, container, false)
    }

    override fun onClickView(view: View?) {
        // Compares by view identity with the bound leftImage, not by id.
        if (view == binding?.leftImage) {
            close()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    private fun saveState(outBundle: Bundle) {
        outBundle.putInt("redCount", redCount)
    }

    private fun restoreState(saveBundle: Bundle) {
        // Falls back to 0 when the key is absent.
        redCount = saveBundle.getInt("redCount", 0)
    }

    override fun onInit() {
        // A null player from create is skipped by the safe call.
        player = MediaPlayer.create(context, R.raw.reward)
        player?.start()

        binding?.run {
            // Registers the fragment itself so the tap reaches onClickView.
            leftImage.setOnClickListener(this@OverlaySignRuler)
            // With redCount 3, rule 1 reads "每天使用3次全体加速即可完成打卡"; the other three rules are fixed
            // text.
            rulerText.text = "1、每天使用${redCount}次全体加速即可完成打卡\n" +
                    "2、打卡中断后，打卡天数归零\n" +
                    "3、打卡完成，直接奖励现金红包，直接存入钱包\n" +
                    "4、打卡天数累计，例如完成了5天打卡并获得红包后，再打卡五天，即可完成十日打卡，获取更多奖励。"
        }
    }
}
