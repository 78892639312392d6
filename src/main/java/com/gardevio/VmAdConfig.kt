/*
 * Looks up ad placement entries by position name in a list of VmAdInfo, with an instance restored
 * through Pref. Each getter scans result in order and returns the first non-null entry whose
 * posName equals one VmAdInfo position constant. A getter returns null when the list is empty or
 * holds no match. The getters share only result and never modify it, so they can be called in any
 * order; rememberedNN always returns an instance, even when nothing was stored.
 */
package com.gardevio

import util.CollectionUtil
import util.StringUtils
import com.android.base.helper.Pref
import com.velvoto.BaseVmAndRemember

class VmAdConfig : BaseVmAndRemember() {
    /**
     * No method here changes this list; when it is null or empty, every getter returns null.
     */
    var result: List<VmAdInfo>? = null

    fun getSplash(): VmAdInfo? {
        // The guard must come before result!! so that the assertion is only reached for a list
        // that passed the emptiness check.
        if (CollectionUtil.isNotEmpty(result)) {
            // Scanning stops at the first match, so later entries with the same posName are never
            // returned.
            for (n in result!!) {
                // Null elements are skipped before posName is read.
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_SPLASH,
                        n.posName
                    )
                ) return n
            }
        }
        // Reached when the list is empty or no entry carries the splash position name.
        return null
    }

    fun getPopup(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_POPUP,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getDouble(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_DOUBLE,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    /**
     * As with the other getters, a missing fixed entry yields null rather than an error, so
     * callers must handle its absence.
     */
    fun getFixed(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_FIXED,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getDefaultVideo(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_DEFAULT_VIDEO,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getDefaultSplash2(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_DEFAULT_SPLASH2,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getDefaultSplash(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_DEFAULT_SPLASH,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getDefaultImage(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_DEFAULT_IMAGE,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getVideoTask(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_VIDEO_TASK,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    fun getVideoLucky(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_VIDEO_LUCKY,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    /**
     * This matches only PN_VIDEO_LUCKY2; an entry under PN_VIDEO_LUCKY is not used as a fallback.
     */
    fun getVideoLucky2(): VmAdInfo? {
        if (CollectionUtil.isNotEmpty(result)) {
            for (n in result!!) {
                if (n != null && StringUtils.equals(
                        VmAdInfo.PN_VIDEO_LUCKY2,
                        n.posName
                    )
                ) return n
            }
        }
        return null
    }

    companion object {
        /**
         * When Pref.restore yields null, a fresh instance with a null result is returned, so every
         * getter on it returns null instead of the caller having to null-check the config.
         */
        fun rememberedNN(): VmAdConfig {
            return Pref.restore(VmAdConfig::class.java) ?: VmAdConfig()
        }
    }
}
