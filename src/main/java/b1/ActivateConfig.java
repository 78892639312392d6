package b1;

import callback.BackCallback;

/**
 * An app an ad had the user download: ReceiverApps matches install broadcasts against it.
 */
public interface ActivateConfig {
    String packageName();

    void setPackageName(String packageName);

    boolean isDownloaded();

    boolean hasAward();

    void onInstalled();

    int interval();

    int source();

    BackCallback downloadedCall();
}
