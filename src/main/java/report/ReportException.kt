package report

/** An ad failure reported to Bugly without a crash: the ad kind, its code and the SDK's message. */
class ReportException(val type: String, val code: Int, msg: String?) : Exception("$type:$code:$msg")
