/*
 * Renders a draw ad: makeVisible runs on the container, the ad data renders itself into it, then
 * goBack fires at once without waiting for anything.
 */
package app.ads.render

import android.app.Activity
import android.view.ViewGroup
import app.toolkit.DisplayUtils
import com.meltezo.adsdkgroup.model.CAdData

class DrawAdRenderer : BaseAdRenderer() {


    override fun render(
        data: CAdData<*>?,
        host: Activity,
        container: ViewGroup?
    ) {
        super.render(data, host, container)
        DisplayUtils.makeVisible(container)
        data?.renderDraw(container)
        goBack()


    }
}
