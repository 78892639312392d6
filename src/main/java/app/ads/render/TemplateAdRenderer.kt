/*
 * Renders a template ad by calling goBack first, and only then making the container visible and
 * having the ad data render its template into it.
 */
package app.ads.render

import android.app.Activity
import android.view.ViewGroup
import app.toolkit.DisplayUtils
import com.meltezo.adsdkgroup.model.CAdData

class TemplateAdRenderer : BaseAdRenderer() {


    override fun render(
        data: CAdData<*>?,
        host: Activity,
        container: ViewGroup?
    ) {
        super.render(data, host, container)
        goBack()
        DisplayUtils.makeVisible(container)
        data?.renderTemplate(container)
    }

}
