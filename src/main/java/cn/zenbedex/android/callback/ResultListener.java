package cn.zenbedex.android.callback;

public interface ResultListener {
    /**
     * Called with the outcome of a collection run.
     *
     * @param result the collected data or the error
     */
    void onResult(CollectResult result);
}
