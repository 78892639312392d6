package exception

/** A failure inside a bridge function, reported with its code and the function's name. */
class WrappedException(val code: Int, message: String) : Exception(message)
