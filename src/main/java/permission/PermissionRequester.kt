package permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Asks for runtime permissions and hands back each permission's answer.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    /**
     * shouldShowRationale is only true for a denied permission.
     */
    class Permission(val name: String, val granted: Boolean, val shouldShowRationale: Boolean)

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Revoked by a device policy, so asking can't grant it. */
    fun isRevoked(permission: String): Boolean =
        activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName)

    /** One answer per permission, in the order asked. */
    fun request(vararg permissions: String): Observable<Permission> {
        val fragment = RequestFragment()
        fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, arrayOf(*permissions)) }
        // Allowing state loss lets a request start after the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        return fragment.answers
    }

    class RequestFragment : Fragment() {
        /**
         * Replays, so a subscriber that comes after the answers still gets all of them and the
         * completion.
         */
        val answers: ReplaySubject<Permission> = ReplaySubject.create()

        /**
         * Registered as a field, because the launcher must be registered before the fragment is
         * created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            requireArguments().getStringArray(KEY_PERMISSIONS)?.forEach { name ->
                val granted = result[name] == true
                // A permission missing from the result, as when the dialog is dismissed, counts as
                // denied.
                answers.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
            }
            answers.onComplete()
            // The fragment removes itself once every answer is out.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(requireArguments().getStringArray(KEY_PERMISSIONS))
        }
    }

    private companion object {
        const val TAG = "PermissionRequester"
        const val KEY_PERMISSIONS = "permissions"
    }
}
