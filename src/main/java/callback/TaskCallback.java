package callback;

/**
 * Result of an ad task the user was sent to: its reward, or that it was left undone.
 */
public interface TaskCallback {
    void onReward(int gold);

    void onFail();
}
