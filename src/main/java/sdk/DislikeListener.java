package sdk;

/**
 * The user's "not interested" choice on an ad.
 */
public interface DislikeListener {
    /**
     * position and value of the chosen item.
     */
    void onDislike(int position, String value);

    /**
     * Closed without a choice.
     */
    void onCancel();
}
