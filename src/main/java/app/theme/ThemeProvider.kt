package app.theme

import org.cocos2dx.lib.R

/**
 * The app's theme colours as colour resource ids (one interface for the ui.ThemeProvider and
 * app.theme.ThemeProvider that the theme classes name); each provider overrides what it changes.
 */
interface ThemeProvider {
    fun primaryColor(): Int = R.color.colorPrimary

    fun getAccentColor(): Int = R.color.colorAccent
}
