package sdk;

/**
 * Events of a shown splash ad.
 */
public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    /**
     * Skipped by the user, unlike onAdTimeOver, where the display time ran out.
     */
    void onAdSkip();

    void onAdTimeOver();

    /**
     * msg is the SDK's error text.
     */
    void onError(String msg);
}
