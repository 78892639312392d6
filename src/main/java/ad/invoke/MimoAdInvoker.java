package ad.invoke;

import util.ContextHolder;
import util.Logger;

import android.content.Context;

import network.Connectivity;

import constant.NetworkType;

import response.ErrorResponse;

import requester.AdRequester;

import request.AdRequest;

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
        Logger.info("MimoAdInvoker", "startRequest");
        try {
            Context context = ContextHolder.getContext();

            // Check if the network connection is accessible
            if (!Connectivity.isNetworkAccessible(context)) {
                Logger.error("MimoAdInvoker", "network is not accessible");
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.setMessage("no network");
                adRequest.listener.onFailure(errorResponse);
                return;
            }

            int hasNetworkBandwidth = 0;

            // Determine if the network is WiFi or 4G; 4G is only checked when not on WiFi
            boolean isWifi = Connectivity.isNetworkType(context, NetworkType.NETWORK_WIFI.value());
            boolean is4G = !isWifi && Connectivity.isNetworkType(context, NetworkType.NETWORK_4G.value());

            hasNetworkBandwidth = (isWifi || is4G) ? 1 : 0;
            if (hasNetworkBandwidth == 0) {
                Logger.warn("MimoAdInvoker", "slow network");
            }

            Logger.info("MimoAdInvoker", "start real time request");

            // Use the requester to make the real-time ad request
            requester.execute(adRequest);
        } catch (Exception e) {
            // Log any exceptions that occur during the process
            Logger.logException("MimoAdInvoker", "getAdResponse exception:", e);
        }
    }
}
