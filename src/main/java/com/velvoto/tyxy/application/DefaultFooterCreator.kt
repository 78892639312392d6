/*
 * Supplies SmartRefreshLayout's default footer, a ball pulse animation, after setting the layout's
 * primary colors from resources.
 */
package com.velvoto.tyxy.application

import android.content.Context
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import org.cocos2dx.lib.R

object DefaultFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // Called for each layout that receives the default footer, so each of them gets these
        // colors.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)//全局设置主题颜色
        return BallPulseFooter(context)
    }
}
