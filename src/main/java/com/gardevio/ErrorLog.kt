/*
 * Defines report topics and event names, and sends error reports through
 * ReportApi.reportException. Every upload path ends in the JsonObject overload. The string-reason
 * form wraps the reason under a "reason" key. The topic helpers fix the topic. The ad variants
 * also add page, ad id and ad type. Apart from these constants, nothing is stored between calls.
 */
package com.gardevio

import app.api.ReportApi
import com.google.gson.JsonObject

object ErrorLog {
  const val topic_user = "user"
  const val topic_gold = "gold"
  const val topic_ad = "ad"
  const val topic_share = "share"
  const val topic_diamond = "diamond"

  /**
   * Event names passed as the event argument; the login constant's value is "fragment_login", not
   * "login".
   */
  object event {
    const val login = "fragment_login"
    const val register = "register"
    const val wxLogin = "wxLogin"
    const val adSplash = "adSplash"
    const val adHotSplash = "adHotSplash"
    const val adConfig = "adConfig"
    const val newUserTask = "newUserTask"
    const val walkLadder = "walkLadder"
    const val readTask = "readTask"
    const val lucky = "lucky"
    const val signVideo = "signVideo"
    const val adVideo = "adVideo"
    const val adImage = "adImage"
    const val multi = "multi"
    const val bubble = "bubble"
    const val comfort = "comfort"
    const val extraReward = "extraReward"
    const val share = "share"
  }

  /**
   * The reason goes into the body, sent as the other overload sends its body.
   */
  fun upload(topic: String, event: String, reason: String?) {
    val obj = JsonObject()
    // With Gson, a null reason is stored as a JSON null under "reason", so the key is still
    // present.
    obj.addProperty("reason", reason)
    upload(topic, event, obj)
  }

  fun upload(topic: String, event: String, body: JsonObject?) {
    // A null body is passed to reportException as it is.
    ReportApi.reportException(topic, event, body)
  }

  fun uploadTopicUser(event: String, reason: String?) {
    upload(topic_user, event, reason)
  }

  fun uploadTopicGold(event: String, reason: String?) {
    upload(topic_gold, event, reason)
  }

  /**
   * Unlike the user and gold variants, reason here is non-null.
   */
  fun uploadTopicAd(event: String, reason: String) {
    upload(topic_ad, event, reason)
  }

  fun uploadTopicAd(event: String, page: String, reason: String) {
    val obj = JsonObject()
    obj.addProperty("page", page)
    obj.addProperty("reason", reason)
    upload(topic_ad, event, obj)
  }

  fun uploadTopicAd(event: String, adId: String, adType: Int, page: String, reason: String) {
    val obj = JsonObject()
    obj.addProperty("adId", adId)
    // The Int overload of addProperty stores adType as a JSON number, while the other fields are
    // JSON strings.
    obj.addProperty("adType", adType)
    obj.addProperty("page", page)
    obj.addProperty("reason", reason)
    upload(topic_ad, event, obj)
  }

  fun uploadTopicShare(event: String, reason: String?) {
    upload(topic_share, event, reason)
  }
}
