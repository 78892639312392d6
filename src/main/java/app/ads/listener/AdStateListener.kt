package app.ads.listener

/**
 * Implementers must handle both events; nothing here enforces that close follows show.
 */
abstract class AdStateListener {
    abstract fun onAdShow()
    abstract fun onAdClose()
}
