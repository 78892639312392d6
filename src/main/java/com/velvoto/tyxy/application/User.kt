/*
 * Holds the signed-in account and persists it through Pref, keyed by the class name. load restores
 * the remembered copy or makes an empty one. updateFromLogin fills the fields, derives userId from
 * the access key and saves the result, while logout blanks the identity fields and forgets the
 * saved copy. The with- and show- methods return this instance so calls can be chained.
 */
package com.velvoto.tyxy.application

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.android.base.helper.Pref
import com.tencent.bugly.crashreport.CrashReport
import network.CommonParams
import util.StringUtils
import java.util.Locale

/**
 * 当前账户
 */
class User : Pref.Rememberable {

    var nickName: String? = null

    var wxCode: String? = null

    var userId: String? = null

    /**认证信息*/
    var accessKey: String? = null

    var photoUrl: String? = null

    var mobile: String? = null

    var gold: Float = 0F

    /**
     * Starts true, so a new User counts as restricted until a login sets the value.
     */
    var isRestricted: Boolean = true

    var createTime: Long = 0

    private constructor()

    fun withPhotoUrl(url: String?): User {
        photoUrl = url
        return this
    }

    fun withNickName(name: String?): User {
        nickName = name
        return this
    }

    /** 使用 access key 替换原有的,如果 access key 为 null 则移除 */
    fun withAccessKey(accessKey: String?): User = apply {
        this.accessKey = accessKey
        // A null or empty key clears accessKey but keeps the old userId.
        if (StringUtils.isNotEmpty(accessKey)) userId = accessKey?.split("_")?.toTypedArray()?.get(1)
    }

    fun withWxCode(wxCode: String?): User = apply {
        this.wxCode = wxCode
    }

    /**
     * 设置显示用户 id
     *
     * 如果有必要会处理显示控件
     */
    fun showInviteCode(tv: TextView?): User {

        // Makes a gone view visible before writing the text. With a null view nothing changes and
        // this instance is returned.
        if (tv?.isGone == true)
            tv.isVisible = true

        return tv?.let {
            this.also { tv.text = String.format(Locale.CHINA, "邀请码: %s", userId) }
        } ?: this
    }

    /**
     * 设置显示用户昵称
     */
    fun showNickName(tv: TextView?): User =
            tv?.let {
                this.also { tv.text = nickName }
            } ?: this

    internal fun updateFromLogin(
            accessKey: String?,
            mobile: String?,
            photoUrl: String?,
            nickName: String?,
            createTime: Long,
            isRestricted: Boolean
    ) {
        // userId is the second part of the key split on underscores, so a_b_c gives b. A key
        // without an underscore throws IndexOutOfBoundsException.
        userId = accessKey?.split("_")?.toTypedArray()?.get(1)
        this.nickName = nickName
        this.mobile = mobile
        this.photoUrl = photoUrl
        this.accessKey = accessKey
        this.createTime = createTime
        this.isRestricted = isRestricted
        if (StringUtils.isNotEmpty(userId)) {
            CrashReport.setUserId(userId)
        }

        Pref.remember(this)
    }

    fun logout() {
        reset()
        Pref.forget(this)
    }


    /** clear user info */
    fun reset() {
        // Leaves mobile, gold, isRestricted and createTime unchanged.
        userId = null
        accessKey = null
        CommonParams.removeAccessKey()
        photoUrl = null
        nickName = null
        wxCode = null
    }

    /** 记住自身 */
    fun rememberSelf(): Pref.Rememberable {
        return Pref.remember(this)
    }

    override fun rememberKey(): String {
        return User::class.java.name
    }

    companion object {

        internal fun load(): User {
            val key = User::class.java
            return Pref.restore(key) ?: User()
        }

    }

}
