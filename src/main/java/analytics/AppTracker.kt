/*
 * Records analytics events through one entry point: each method creates an EventBuilder for a
 * fixed event name, attaches its arguments as parameters and calls send, which hands the upload to
 * a worker thread. A null string argument leaves that key out of the event.
 */
package analytics

/**
 * 应用事件跟踪关键类使用EventBuilder构建事件和参数
 */
object AppTracker {
    fun trackClick(page: String?, name: String?) {
        EventBuilder.create("AppClick")
                .putString("element_page", page)
                .putString("element_name", name)
                .send()
    }

    /**
     * Sends the same AppClick event, with the same two keys, as trackClick, so the two calls
     * cannot be told apart in the recorded data.
     */
    fun trackElementClick(page: String?, name: String?) {
        EventBuilder.create("AppClick")
                .putString("element_page", page)
                .putString("element_name", name)
                .send()
    }

    fun trackPageView(pageName: String?) {
        EventBuilder.create("AppPageView")
                .putString("page_name", pageName)
                .send()
    }

    fun trackPush(action: String?, category: String?, reason: String?) {
        EventBuilder.create("AppPush")
                .putString("action", action)
                .putString("category", category)
                .putString("reason", reason)
                .send()
    }

    fun trackStartup() {
        // Startup has no parameters of its own; only the common ones that sendNow adds are sent.
        EventBuilder.create("Startup").send()
    }

    fun trackStatus(page: String?, name: String?) {
        EventBuilder.create("AppStatus")
                .putString("element_page", page)
                .putString("element_name", name)
                .send()
    }

    fun trackAppUse(beginTime: Long, endTime: Long, minus: Long) {
        EventBuilder.create("AppUse")
                .putLong("begin_time", beginTime)
                .putLong("end_time", endTime)
                .putLong("minus", minus)
                .send()
    }

}
