/*
 * Creates a new AdServerRequest on each call, using the test endpoint only when the configured
 * environment name is "test".
 */
package ads.server;

import core.network.AppConfig;

public class AdServerRequestFactory {

  public static AdServerRequest create() {
    if ("test".equals(AppConfig.getEnvName())) {
      return new AdServerRequest("https://test.ad.adserver.example/union/fetchAds");
    } else {
      return new AdServerRequest("https://api.ad.adserver.example/union/fetchAds");
    }
  }
}
