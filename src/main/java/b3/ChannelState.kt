package b3

/** The channel the login reports, once known. */
object ChannelState {
    var channel: String? = null
}
