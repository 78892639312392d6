package y0;

/**
 * Result of an ad load in the ad SDK: the loaded ad or the reason it failed.
 */
public interface AdLoadCallback<T> {
    void onAdLoad(T ad);

    /**
     * Failure carries only a message, no code, so a caller cannot branch on the kind of error.
     */
    void onAdFail(String msg);
}
