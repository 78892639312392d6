package notify

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Checks a mainland resident ID number (GB 11643): 18 digits with a check digit, or the old 15-digit form. */
object IdChecker {

    val validator = Validator()

    class Validator {
        private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        private val checkCodes = "10X98765432"

        fun isValid(id: String?): Boolean {
            if (id == null) return false
            return when (id.length) {
                // Check digit: the first 17 digits times their weights, summed, mod 11, indexes
                // checkCodes. For example, a sum mod 11 of 2 needs 'X'. A lowercase x is accepted
                // too.
                18 -> id.matches(Regex("\\d{17}[\\dXx]")) && isDate(id.substring(6, 14)) &&
                        checkCodes[id.take(17).mapIndexed { i, c -> (c - '0') * weights[i] }.sum() % 11] == id[17].uppercaseChar()
                // The 15-digit form has a two-digit year, always read as 19xx.
                15 -> id.matches(Regex("\\d{15}")) && isDate("19" + id.substring(6, 12))
                else -> false
            }
        }

        private fun isDate(yyyyMMdd: String): Boolean {
            // Strict parsing, so a day such as 0230 fails instead of rolling over. Dates after now
            // fail as well.
            val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
            return try {
                !format.parse(yyyyMMdd)!!.after(Date())
            } catch (e: ParseException) {
                false
            }
        }
    }
}
