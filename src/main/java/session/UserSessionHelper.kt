package session

import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.application.User
import network.CommonParams

/** The session the requests are made for (App's user, whose access key CommonParams sends). */
object UserSessionHelper {

    /** Callers pass null at logout: the user is dropped and its access key is no longer sent. A login
     *  sets App's user through User.load(), not here. */
    @JvmStatic
    fun setUser(user: User?) {
        // A non-null user changes nothing here.
        if (user != null) return
        // The access key is dropped before the session, so no later request carries it.
        CommonParams.removeAccessKey()
        App.instance.clearSession()
    }
}
