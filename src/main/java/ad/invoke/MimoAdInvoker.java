package ad.invoke;

import com.android.base.application.BaseApp;
import app.toolkit.AppLog;

import android.content.Context;

import app.toolkit.NetworkState;


import error.ErrorResponse;

import ads.server.AdRequester;

import protocol.AdRequest;

/**
 * This class is responsible for handling the ad request invocation.
 * It checks for network connectivity, initiates the ad request,
 * and makes a real-time request using an AdRequester.
 */
public class MimoAdInvoker implements AdInvoker {
    public AdRequester requester = new AdRequester();
    public static MimoAdInvoker instance;

    /**
     * Returns the single instance of the AdInvoker (singleton pattern).
     *
     * @return AdInvoker instance
     */
    public static AdInvoker getInstance() {
        if (instance == null) {
            synchronized (MimoAdInvoker.class) {
                if (instance == null) {
                    instance = new MimoAdInvoker();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the process of making an ad request. It first checks network connectivity,
     * and logs the status of the network before attempting real-time ad requests.
     * If there's no network, it reports an error.
     *
     * @param adRequest the ad request to be processed
     */
    @Override
    public void request(AdRequest adRequest) {
        AppLog.infoTagged("MimoAdInvoker", "startRequest");
        try {
            Context context = BaseApp.instance();

            // Check if the network connection is accessible
            if (NetworkState.forContext(context).isUnavailable()) {
                AppLog.errorTagged("MimoAdInvoker", "network is not accessible");
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.setMessage("no network");
                adRequest.callback.onError(errorResponse);
                return;
            }

            int hasNetworkBandwidth = 0;

            // Determine if the network is WiFi or 4G; 4G is only checked when not on WiFi
            boolean isWifi = NetworkState.forContext(context).isWifi();
            boolean is4G = !isWifi && "LTE".equals(NetworkState.forContext(context).getNetworkType());

            hasNetworkBandwidth = (isWifi || is4G) ? 1 : 0;
            if (hasNetworkBandwidth == 0) {
                AppLog.infoTagged("MimoAdInvoker", "slow network");
            }

            AppLog.infoTagged("MimoAdInvoker", "start real time request");

            // Use the requester to make the real-time ad request
            requester.enqueue(adRequest);
        } catch (Exception e) {
            // Log any exceptions that occur during the process
            AppLog.errorTagged("MimoAdInvoker", "getAdResponse exception:", e);
        }
    }
}
