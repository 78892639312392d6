package app.analytics

import app.toolkit.AppLog
import com.velvoto.tyxy.application.App

object SignUtil {

    fun generateToken(chapterId: Int = 0, reward: String = "0"): String {
        var data = ""
        try {
            val ms = System.currentTimeMillis()
            val userId = App.userId ?: ""
            val raw = userId + "-" + ms + "-" + chapterId + "-" + reward
            AppLog.debugTagged("Security", raw)
            data = RsaEncryptor.encrypt(raw) ?: ""
            AppLog.debugTagged("Security", data)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

}
