/*
 * App tabs with a fixed id, a changeable label and an icon.
 */
package com.velvoto

import com.velvoto.tyxy.R

enum class Tab(val id: Int, var tabName: String, var icon: Int) {
    POWER(0, "充电", R.drawable.select_right), WELFARE(1, "娱乐", R.drawable.select_right), MINE(2, "我的", R.drawable.select_right);

    /**
     * Returns the enum constant name, such as POWER, not tabName.
     */
    fun getName(): String {
        return name
    }

    fun setName(name: String): Tab {
        tabName = name
        return this
    }

}
