/*
 * Base for ad renderers. Subclasses override render to fill a container from CAdData and call
 * goBack to notify the stored BackCallback. They may override release for cleanup.
 */
package app.ads.render

import android.app.Activity
import android.view.ViewGroup
import callback.BackCallback
import com.meltezo.adsdkgroup.model.CAdData

/**
 *  描述：广告渲染基类
 */
abstract class BaseAdRenderer {

    protected var callback: BackCallback? = null

    // 设置回调
    fun setCallback(callback: BackCallback?): BaseAdRenderer {
        this.callback = callback
        return this
    }

    open fun render(data: CAdData<*>?, host: Activity, container: ViewGroup?) {
    }

    // 触发回退
    fun goBack() {
        callback?.back()
    }

    open fun release() {}

    // 仅用于链式调用，传入的回调不会被保存
    fun bindCallback(callback: BackCallback?): BaseAdRenderer {
        return this
    }

}
