/*
 * Cancels any number of animators, skipping null ones.
 */
package notify

import android.animation.Animator

object AnimatorUtil {
    fun cancelAll(vararg animators: Animator?) {
        for (animator in animators) {
            animator?.cancel()
        }
    }
}
