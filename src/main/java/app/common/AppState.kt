package app.common

// 应用状态
object AppState {
    /**
     * Starts as an empty string, not null, though null may be assigned.
     */
    var currentValue: String? = ""
}
