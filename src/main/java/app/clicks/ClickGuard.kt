package app.clicks

class ClickGuard {
    companion object{
        /**
         * Shared by every instance, so all guards throttle together.
         */
        @JvmField
        var lastClickTime = -1L

        @JvmField
        val instance = ClickGuard()
    }

    // True when called again within 300 ms of the previous call; always records the current time.
    fun isRapidClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // The -1 sentinel means no earlier call, so the first call is never treated as rapid.
        if (lastClickTime == -1L) {
            lastClickTime = currentTimeMillis
            return false
        }
        return (currentTimeMillis - lastClickTime <= 300).also {
            lastClickTime = currentTimeMillis
        }
    }
}
