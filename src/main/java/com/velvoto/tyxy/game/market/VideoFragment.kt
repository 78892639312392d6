/*
 * Plays a video whose path comes from the fragment arguments, pausing and resuming it with the
 * lifecycle while imageView2 is shown or hidden over the player. onInit moves imageView1 below the
 * safe top inset, registers the fragment as its click listener and starts playback. onViewClick
 * pops the navigation back stack for the imageView1_21f id. On recreation, onActivityCreated
 * restarts playback from the videoUrl held in saved state.
 */
package com.velvoto.tyxy.game.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentVideoBinding

class VideoFragment : AdaptBaseFragment<FragmentVideoBinding>(), View.OnClickListener {

    /**
     * Assigned only from the saved-state bundle in onActivityCreated, and written back out in
     * onSaveInstanceState.
     */
    private var videoUrl: String? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.imageView1_21f -> {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when state is being restored; a first launch depends on onInit reading the
        // arguments instead.
        savedInstanceState?.let {
            videoUrl = it.getString("videoUrl")
            binding?.let { v ->
                val url = videoUrl
                if (url != null) {
                    v.videoPlayer.setVideoPath(url)
                    v.videoPlayer.start()
                    v.imageView2.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Frees the player's resources before the base class handles the view teardown.
     */
    override fun onDestroyView() {
        binding?.videoPlayer?.release()

        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        binding?.let {
            activity?.let { ac ->
                val layoutParams = it.imageView1.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.topMargin = AlienScreeUtils.getSafeTopInset(ac)
                }
                it.imageView1.layoutParams = layoutParams
            }
            it.imageView1.setOnClickListener(this)
            arguments?.let { b ->
                val url = b.getString("videoUrl", "")
                if (url != null) {
                    it.videoPlayer.setVideoPath(url)
                    it.videoPlayer.start()
                    it.imageView2.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Pausing shows imageView2 over the stopped player, and onResume reverses both steps.
     */
    override fun onPause() {
        super.onPause()
        binding?.videoPlayer?.pause()
        binding?.imageView2?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        binding?.videoPlayer?.start()
        binding?.imageView2?.visibility = View.INVISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("videoUrl", videoUrl)
    }
}
