package cn.zenbedex.android.callback;

/** The stages of a collection run, in order (SwitchMapHolder maps them to switch cases). */
public enum CollectorStage {
    /**
     * Declaration order is the run order, so a new stage goes where it runs.
     */
    INIT,
    CONFIG,
    CONTEXT,
    PERMISSION,
    DEVICE,
    STORAGE,
    NETWORK,
    TELEPHONY,
    LOCATION,
    SENSOR,
    BATTERY,
    PACKAGES,
    ACCOUNT,
    ENVIRONMENT,
    UPLOAD,
    FINISH
}
