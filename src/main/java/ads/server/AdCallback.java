/*
 * Receives the result of one ad request: the parsed ads or an error.
 */
package ads.server;

import ad.model.BaseAdInfo;
import error.ErrorResponse;

import java.util.List;

public interface AdCallback {
  void onAdsLoaded(List<BaseAdInfo> adList);

  void onError(ErrorResponse errorResponse);
}
