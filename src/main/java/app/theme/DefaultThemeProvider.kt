/*
 * Supplies the accent color as a color resource id, not a resolved color value.
 */
package app.theme

import org.cocos2dx.lib.R

/**
 * 默认主题色，使用项目内颜色资源
 */
class DefaultThemeProvider : ThemeProvider {
    override fun getAccentColor(): Int {
        return R.color.colorAccent
    }
}
