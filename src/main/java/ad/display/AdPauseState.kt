package ad.display

/** Whether ads are held back for now: an insert ad waits in AdHelper's queue while paused. */
class AdPauseState {
    var isPaused = false

    companion object {
        val instance = AdPauseState()
    }
}
