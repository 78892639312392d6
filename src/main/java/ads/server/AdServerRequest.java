/*
 * Builds and sends one ad fetch as a form POST and reports the outcome to statistics. requestAds
 * stores the context and the request and records the start time. It then calls the inherited
 * request method, whose hooks here are buildRequest, onResponse and parseResponse. buildRequest
 * packs the device, user, app, impression, SDK and context data into one JSON field. parseResponse
 * turns the body into an AdResponse and lets the server's adSdkInfo switch diagnosis reporting on
 * or off.
 */
package ads.server;

import com.android.base.application.BaseApp;
import app.toolkit.AppLog;

import android.content.Context;

import app.http.ApiRequest;
import app.http.ApiResult;
import app.http.HttpResponse;
import stats.StatsReporter;
import env.ContextInfoUtil;
import info.InfoUtils;
import protocol.AdRequest;
import protocol.AdResponse;
import net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServerRequest extends ApiRequest<AdResponse> {

  /**
   * context and adInfo must be set, as requestAds does, before the request is built or parsed,
   * because buildRequest and parseResponse read them.
   */
  public Context context;
  public AdRequest adInfo;
  /**
   * Epoch milliseconds taken at the start of requestAds, passed to the statistics reports made on
   * success, error and parse failure.
   */
  public long requestStartTime;

  public AdServerRequest(String url) {
    super(url);
  }

  @Override
  public HttpRequest buildRequest() {
    HttpRequest adRequest = HttpRequest.create(url);
    adRequest.setMethod(HttpRequest.HttpMethod.POST);
    // A failure while filling the JSON is only logged, and the partly filled request is still
    // returned.
    try {
      JSONObject params = new JSONObject();
      params.put("deviceInfo", buildDeviceInfo());
      params.put("userInfo", InfoUtils.getUserInfo(context));
      params.put("appInfo", InfoUtils.getAppInfo(context));
      params.put("impRequests", buildImpRequests());
      params.put("adSdkInfo", buildAdSdkInfo());
      params.put("context", ContextInfoUtil.build(context));
      // The whole JSON payload travels as one form field, which matches the url-encoded content
      // type set below.
      adRequest.addParam("clientInfo", params.toString());
      adRequest.addParam("upId", adInfo.tagId);
      adRequest.addParam("v", String.valueOf(2.1));
      adRequest.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
      if (BaseApp.instance().isDebug()) {
        AppLog.debugTagged("MimoAdServer", "client info : ", params.toString());
        AppLog.debugTagged("MimoAdServer", "request is : ", adRequest.toString());
      }
    } catch (Exception e) {
      AppLog.errorTagged("MimoAdServer", "buildHttpRequest exception:", e);
    }
    return adRequest;
  }

  @Override
  public void onResponse(HttpResponse httpResponse, long cost) {
    super.onResponse(httpResponse, cost);
    // Only a non-null, unsuccessful response is reported, together with its status code.
    if (httpResponse != null && !httpResponse.isSuccess()) {
      AppLog.infoTagged("MimoAdServer", "http response is null");
      StatsReporter.report(
          adInfo.tagId, "REQUEST",
          "http_error", cost,
          "responseCodeError : " + httpResponse.getStatusCode()
      );
    }
  }

  @Override
  public String getApiName() {
    return "MimoAdServer";
  }

  public ApiResult<AdResponse> requestAds(Context context, AdRequest adRequest) {
    this.context = context;
    this.adInfo = adRequest;
    requestStartTime = System.currentTimeMillis();
    ApiResult<AdResponse> result = performRequest();
    // A null result produces no report. On failure, the detail is the server's non-zero error code
    // as text, or else the transport error's name.
    if (result != null) {
      StatsReporter.report(
          adInfo.tagId,
          "REQUEST",
          result.isSuccess() ? "request_success" : "request_error",
          requestStartTime,
          result.isSuccess() ? "" :
              (result.getData() != null && result.getData().getErrorCode() != 0 ?
                  result.getData().getErrorCode() + "" : result.getError().name())
      );
    }
    return result;
  }

  @Override
  public AdResponse parseResponse(String dataString) {
    try {
      AdResponse response = AdResponse.parse(dataString);
      // Diagnosis defaults to true when adSdkInfo lacks the key, so only an explicit false turns
      // it off.
      if (response.isSuccess() && response.getAdSdkInfo() != null) {
        boolean enabled = response.getAdSdkInfo().optBoolean("diagnosis", true);
        StatsReporter.setDiagnosisEnabled(enabled);
      }
      return response;
    } catch (Exception e) {
      AppLog.errorTagged("MimoAdServer", "parseHttpResponse Exception:", e);
      StatsReporter.report(
          adInfo.tagId, "REQUEST",
          "request_exception", requestStartTime, e.getMessage()
      );
    }
    return null;
  }

  /**
   * Builds a single impression entry carrying the tag and the number of ads requested.
   */
  public final JSONArray buildImpRequests() {
    JSONArray impRequests = new JSONArray();
    try {
      JSONObject request = new JSONObject();
      request.put("tagId", adInfo.tagId);
      request.put("adsCount", adInfo.adsCount);
      impRequests.put(request);
    } catch (Exception e) {
      AppLog.errorTagged("MimoAdServer", "buildImpRequest exception:", e);
    }
    return impRequests;
  }

  public final JSONObject buildAdSdkInfo() {
    JSONObject adSdkInfo = new JSONObject();
    try {
      adSdkInfo.put("version", "5.1.9");
    } catch (Exception e) {
    }
    return adSdkInfo;
  }

  /**
   * Adds os=android to the device info; a JSONException here is caught by buildRequest's catch.
   */
  public final JSONObject buildDeviceInfo() throws JSONException {
    JSONObject deviceInfo = InfoUtils.getDeviceInfo(context);
    deviceInfo.put("os", "android");
    return deviceInfo;
  }

  public ApiResult<AdResponse> performRequest() {
    return request(context, "fake_app_key", "fake_app_token");
  }
}
