package app.ads.listener

/**
 * Only the abstract callback is shown; the meaning of status values is left to subclasses and
 * callers.
 */
abstract class AdVideoCompleteListener {
    abstract fun videoComplete(status: Int)

}
