package app.common

import org.greenrobot.eventbus.EventBus

/**
 * 事件发送
 */
object EventPoster {
    fun postRestrictChange() {
        postEvent("RESTRICT_CHANGE")
    }

    fun postEvent(eventCode: String?) {
        EventBus.getDefault().post(eventCode)
    }

    fun postSwitchAccount() {
        postEvent("SWITCH_ACCOUNT")
    }

    fun registerEvent(subscriber: Any?) {
        // Checked first so a subscriber is never registered twice and unregistering one that is
        // absent is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregisterEvent(subscriber: Any?) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
