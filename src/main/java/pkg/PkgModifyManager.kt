package pkg

import android.content.pm.PackageManager
import com.android.base.application.BaseApp

/**
 * The values that one packaging of the app sets in its manifest's meta-data (empty when unset).
 */
class PkgModifyManager private constructor(val buglyAppId: String, val wxAppId: String) {

    /**
     * Reads the meta-data now instead of at first use.
     */
    object abt {
        fun create() {
            instance()
        }
    }

    companion object {
        private var manager: PkgModifyManager? = null

        @JvmStatic
        fun instance(): PkgModifyManager = manager ?: PkgModifyManager(metaData("BUGLY_APPID"), metaData("WX_APPID")).also { manager = it }

        private fun metaData(key: String): String {
            val app = BaseApp.instance()
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            // A missing meta-data bundle or key gives "". Numeric values come back as their text.
            return info.metaData?.get(key)?.toString() ?: ""
        }
    }
}
