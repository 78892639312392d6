/*
 * Runs ad requests on worker threads, with at most ten running at once; enqueue either starts a
 * request right away or parks it in a waiting queue. Each run gets its result from a freshly
 * created server request. It turns the response into ad objects through parseResponse and
 * applyAdSdkInfo, then reports to the request's own callback. Whatever the outcome,
 * onRequestFinished removes the request from the active queue and starts the oldest waiting one.
 * The queue updates in enqueue and onRequestFinished are synchronized on this object.
 */
package ads.server;

import com.android.base.application.BaseApp;
import app.toolkit.AppLog;
import app.toolkit.ThreadUtils;

import ad.model.BaseAdInfo;
import error.ErrorResponse;
import protocol.AdRequest;
import protocol.AdResponse;
import app.http.ApiResult;
import app.toolkit.JsonUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonParseException;

// 请求分发
public class AdRequester {

  public final Deque<AdRequest> waitingQueue = new ArrayDeque<>();
  public final Deque<AdRequest> activeQueue = new ArrayDeque<>();

  /**
   * Example: with ten requests active, an eleventh goes to waitingQueue and starts only when one
   * of the ten finishes.
   */
  public synchronized void enqueue(AdRequest request) {
    if (activeQueue.size() < 10) {  // 最多同时执行10个请求，其余排队
      activeQueue.add(request);
      executeRequest(request);
    } else {
      waitingQueue.add(request);
    }
  }

  public final List<BaseAdInfo> parseResponse(AdResponse response) {
    List<BaseAdInfo> adList = new ArrayList<>();
    // A null response or one without ads yields an empty list, not null.
    if (response == null || !response.hasAds()) {
      return adList;
    }
    JSONArray ads = response.getAds();
    JSONObject adSdkInfo = response.getAdSdkInfo();
    // A malformed entry is logged and skipped, so one bad ad does not drop the others.
    for (int i = 0; i < ads.length(); i++) {
      try {
        JSONObject adJson = ads.getJSONObject(i);
        BaseAdInfo adInfo = JsonUtil.getGson().fromJson(adJson.toString(), BaseAdInfo.class);
        applyAdSdkInfo(adSdkInfo, adInfo);  // adSdkInfo应用到每个adInfo
        adList.add(adInfo);
      } catch (JSONException | JsonParseException e) {
        AppLog.errorTagged("Dispatcher", "parseResponse Exception e:", e);
      }
    }
    return adList;
  }

  public final void applyAdSdkInfo(JSONObject adSdkInfo, BaseAdInfo adInfo) {
    if (adSdkInfo == null || adInfo == null) {
      return;
    }
    try {
      // optLong and optInt return 0 for a missing key, so absent settings set the ad's values to
      // zero.
      long refreshInterval = adSdkInfo.optLong("refreshInterval");
      int carouselLimit = adSdkInfo.optInt("carouselLimit");
      adInfo.setRefreshInterval(refreshInterval);
      adInfo.setCirculationMaxTime(carouselLimit);
    } catch (Exception e) {
      AppLog.errorTagged("Dispatcher", "addAdSdkInfo e : ", e);
    }
  }

  public final void executeRequest(final AdRequest request) {
    Runnable executeRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          ApiResult<AdResponse> result =
              AdServerRequestFactory.create().requestAds(BaseApp.instance(), request);
          // A successful response with no ads is treated as an error too. The code comes from the
          // server's non-zero error code and message, or else from the transport error's value;
          // with a null result, the ErrorResponse keeps its defaults.
          if (result == null || !result.isSuccess() || !result.getData().hasAds()) {
            ErrorResponse error = new ErrorResponse();
            if (result != null) {
              if (result.getData() != null && result.getData().getErrorCode() != 0) {
                error.setCode(result.getData().getErrorCode());
                error.setMessage(result.getData().getErrorMessage());
              } else {
                error.setCode(result.getError().value());
              }
            }
            AppLog.infoTagged("Dispatcher", "request error errorCode=" + error.getCode());
            request.callback.onError(error);
            return;
          }
          List<BaseAdInfo> adList = parseResponse(result.getData());
          request.callback.onAdsLoaded(adList);
        } catch (Exception e) {
          ErrorResponse error = new ErrorResponse();
          error.setMessage("Dispatcher request exception");
          request.callback.onError(error);
          AppLog.errorTagged("Dispatcher", "execute exception:", e);
        } finally {
          onRequestFinished(request);
        }
      }
    };
    ThreadUtils.runOnWorker(executeRunnable);
  }

  /**
   * ArrayDeque add and poll work first in, first out, so the request that has waited longest is
   * promoted into the freed slot.
   */
  public final synchronized void onRequestFinished(AdRequest request) {
    activeQueue.remove(request);
    if (waitingQueue.size() > 0) {
      AdRequest next = waitingQueue.poll();
      activeQueue.add(next);
      executeRequest(next);
    }
  }
}
