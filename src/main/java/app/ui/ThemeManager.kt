package app.ui

import android.os.Bundle
import app.theme.DefaultThemeProvider
import app.theme.ThemeProvider
import org.cocos2dx.lib.R
import ui.navigator.Creator

class ThemeManager(bundle: Bundle?) : ThemeProvider {

    override fun primaryColor(): Int = R.color.colorPrimary

    companion object {
        val instance: ThemeProvider
            get() {
                // Built lazily from the creator on first access, unless an earlier ThemeManager
                // init has already set the delegate.
                if (delegate == null) delegate = creator?.get()
                // Throws if both the delegate and the creator are null.
                return delegate!!
            }

        val creator: Creator<ThemeManager>?
            get() = CREATOR

        private var delegate: ThemeProvider? = null

        private var CREATOR: Creator<ThemeManager>? = object : Creator<ThemeManager>() {
            override fun create(bundle: Bundle?): ThemeManager = ThemeManager(bundle)
        }
    }

    init {
        // Only a bundle holding "status_ui_for_bundle" = false switches the shared delegate to the
        // default provider; a null bundle leaves it unchanged.
        if (bundle != null && !bundle.getBoolean("status_ui_for_bundle")) {
            delegate = DefaultThemeProvider()
        }
    }
}
