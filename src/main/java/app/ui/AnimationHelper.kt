package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import anim.WaveInterpolator

object AnimationHelper {

    /**
     * Starts an endless pulse that shrinks the view to 93% on both axes; returns null when there
     * is no view, otherwise the running set, which the caller must cancel to stop it.
     */
    fun startPulse(target: View?): Animator? {
        if (target == null) return null
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.93f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.93f)
        // Repeat is set on each child because an AnimatorSet has no repeat count of its own.
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        val set = AnimatorSet()
        set.interpolator = WaveInterpolator()
        // Duration and interpolator set on the set override those of both children, so the two
        // axes stay in step.
        set.duration = 1250L
        set.playTogether(scaleX, scaleY)
        set.start()
        return set
    }

    /**
     * Null entries are skipped, so fields that were never started can be passed as they are.
     */
    fun cancelAnimators(vararg animators: Animator?) {
        for (anim in animators) {
            anim?.cancel()
        }
    }

    /**
     * Runs forever until cancelled; returns null when there is no view.
     */
    fun startShake(v: View?, firstScale: Float, secondScale: Float, maxAngle: Float, duration: Long): ObjectAnimator? {
        if (v == null) return null
        // Scale goes 1 to firstScale by a quarter of the cycle, holds secondScale from half to
        // three quarters, then returns to 1 so each repeat starts without a jump.
        val pvhX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, firstScale),
            Keyframe.ofFloat(0.5f, secondScale),
            Keyframe.ofFloat(0.75f, secondScale),
            Keyframe.ofFloat(1f, 1f)
        )
        val pvhY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, firstScale),
            Keyframe.ofFloat(0.5f, secondScale),
            Keyframe.ofFloat(0.75f, secondScale),
            Keyframe.ofFloat(1f, 1f)
        )
        // Rotation swings between -maxAngle and maxAngle every tenth of the cycle, nine swings in
        // all, starting and ending at 0 for a seamless loop.
        val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -maxAngle),
            Keyframe.ofFloat(0.2f, maxAngle),
            Keyframe.ofFloat(0.3f, -maxAngle),
            Keyframe.ofFloat(0.4f, maxAngle),
            Keyframe.ofFloat(0.5f, -maxAngle),
            Keyframe.ofFloat(0.6f, maxAngle),
            Keyframe.ofFloat(0.7f, -maxAngle),
            Keyframe.ofFloat(0.8f, maxAngle),
            Keyframe.ofFloat(0.9f, -maxAngle),
            Keyframe.ofFloat(1f, 0f)
        )
        val anim = ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, rotateValuesHolder)
        anim.duration = duration
        anim.repeatCount = ValueAnimator.INFINITE
        anim.start()
        return anim
    }
}
