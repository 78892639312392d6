/*
 * Callback pair for being told when an ad is shown and when it is closed.
 */
package app.ads.listener

interface AdStateListener {
    fun onAdShow()
    fun onAdClose()
}
