/*
 * Serializable push message payload: id, type, content, send timestamp and title, all nullable
 * strings.
 */
package com.velvoto.tyxy.support_tech.push

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PushMsg : Serializable {
    var id: String? = null
    var type: String? = null
    var content: String? = null
    var timestamp //推送消息 发送当前事件 时间戳
            : String? = null
    var title: String? = null
}
