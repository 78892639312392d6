package overlay

import androidx.fragment.app.FragmentActivity
import callback.BackCallback
import com.android.base.view.Overlay

/** Shows and hides the app's overlays. */
object OverlayHelper {

    /** The logout confirm: "退出" runs [callback], "取消" only closes. */
    @JvmStatic
    fun show(activity: FragmentActivity?, callback: BackCallback): Overlay? {
        // Returns null, showing nothing, for a missing or finishing activity.
        if (activity == null || activity.isFinishing) return null
        val alert = Overlay.createAlertWithMessage("确定要退出登录吗？")
        alert.positiveText = "退出"
        alert.positiveCallback = callback
        alert.negativeText = "取消"
        return alert.showIn(activity)
    }

    @JvmStatic
    fun dismiss(overlay: Overlay?) {
        // A null overlay is ignored.
        overlay?.dismiss()
    }
}
