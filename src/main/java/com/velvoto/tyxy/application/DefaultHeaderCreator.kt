/*
 * Supplies SmartRefreshLayout's default header, a Bezier radar animation, after setting the
 * layout's primary colors from resources.
 */
package com.velvoto.tyxy.application

import android.content.Context
import com.scwang.smart.refresh.header.BezierRadarHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import org.cocos2dx.lib.R

object DefaultHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Called for each layout that receives the default header, so each of them gets these
        // colors.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)//全局设置主题颜色
        return BezierRadarHeader(context)
    }

}
