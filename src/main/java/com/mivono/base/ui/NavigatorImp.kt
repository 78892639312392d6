package com.mivono.base.ui

import android.os.Bundle

/** Opens another screen (an activity) with its args. */
interface NavigatorImp {
    /**
     * args may be null when the screen takes none.
     */
    fun open(clazz: Class<*>, args: Bundle?)
}
