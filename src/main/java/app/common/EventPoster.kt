package app.common

/**
 * 事件发送
 */
object EventPoster {
    fun postRestrictChange() {
        postEvent("RESTRICT_CHANGE")
    }

    fun postEvent(eventCode: String?) {
        l8.c_2.c().l(eventCode)
    }

    fun postSwitchAccount() {
        postEvent("SWITCH_ACCOUNT")
    }

    fun registerEvent(subscriber: Any?) {
        // Checked first so a subscriber is never registered twice and unregistering one that is
        // absent is skipped.
        if (!l8.c_2.c().j(subscriber)) {
            l8.c_2.c().p(subscriber)
        }
    }

    fun unregisterEvent(subscriber: Any?) {
        if (l8.c_2.c().j(subscriber)) {
            l8.c_2.c().r(subscriber)
        }
    }
}
