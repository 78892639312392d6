/*
 * Packs a leading 1, device identifiers, model and brand into a single Base64 string with no line
 * breaks.
 */
package app.report

import android.os.Build
import android.util.Base64

object DeviceRouteEncoder {
    /**
     * 各字段以控制字符 U+0001 分隔拼接，再做 Base64 编码
     */
    @JvmStatic
    fun buildRouteParam(androidId: String?, oaid: String?, mac: String?, googleAdId: String?): String {
        val model = Build.MODEL
        val brand = Build.BRAND
        // A null argument is concatenated as the text null, so there are still six separators
        // after the leading 1.
        val raw = "1" + "\u0001" + mac +
                "\u0001" + androidId +
                "\u0001" + model +
                "\u0001" + brand +
                "\u0001" + oaid +
                "\u0001" + googleAdId
        return String(Base64.encode(raw.toByteArray(), Base64.NO_WRAP))
    }
}
