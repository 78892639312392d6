/*
 * Formats the current time or a millisecond timestamp with a caller-given SimpleDateFormat
 * pattern, building a new default-locale formatter on each call.
 */
package notify

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    fun formatNow(pattern: String): String {
        // 1. 当前日期 new Date()
        val currentDate = Date()
        
        // 2. new SimpleDateFormat(pattern)
        val formatter = SimpleDateFormat(pattern)
        
        // 3. 格式化
        return formatter.format(currentDate)
    }
    
    fun formatMillis(millis: Long, pattern: String): String {
        val formatter = SimpleDateFormat(pattern)
        // A Long passed to format is read as epoch milliseconds.
        return formatter.format(millis)
    }
}
