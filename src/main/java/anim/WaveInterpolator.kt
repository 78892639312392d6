/*
 * Maps animation progress to a single pulse: input 0 to 1 is scaled to t from 0 to 6, a sine
 * half-wave rises from 0 to 1 over the first third, a squared sine half-wave falls back to 0 over
 * the rest, and input outside 0 to 1 returns 0.
 */
package anim

import android.animation.TimeInterpolator

class WaveInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input * 6.0f
        val decay = 0.33333334f
        
        // Section 1: Rising sine wave
        if (t >= 0.0f && t < (1.0f - (1.0f - decay)) * 6.0f) {
            // With decay near 1/3, the first section ends at t = 2 and its half period is 1, so t
            // = 0 gives sin(-π/2) for a value of 0, and t = 2 gives sin(π/2) for a value of 1.
            val halfPeriod = decay * 6.0f / 2
            val periodScale = 3.1416f / (decay * 6.0f) * (t - halfPeriod - 0.0f)
            return (0.5 * Math.sin(periodScale.toDouble()) + 0.5).toFloat()
        }
        
        // Section 2: Squared oscillation
        if (t >= (1.0f - (1.0f - decay)) * 6.0f && t < 6.0f) {
            // Offset is 8 and the period is 4, so t = 2 gives 1, t = 4 gives 0.5 squared (0.25),
            // and t = 6 gives 0.
            val offset = (3 - decay) * 6.0f / 2
            val periodScale = 3.1416f / ((1.0f - decay) * 6.0f) * (t - offset - 0.0f)
            val sineWave = 0.5 * Math.sin(periodScale.toDouble()) + 0.5
            return Math.pow(sineWave, 2.0).toFloat()
        }
        
        // Default: return 0
        return 0.0f
    }
}
