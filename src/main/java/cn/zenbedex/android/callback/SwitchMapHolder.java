package cn.zenbedex.android.callback;

/**
 * Maps {@link CollectorStage} ordinals to switch case indexes.
 */
public class SwitchMapHolder {
    public static final int[] $SwitchMap$cn$zenbedex$android$callback$CollectorStage = new int[CollectorStage.values().length];

    static {
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.CONTEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.PERMISSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.DEVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.STORAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.NETWORK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.TELEPHONY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.LOCATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.SENSOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.BATTERY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.PACKAGES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.ACCOUNT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.ENVIRONMENT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.UPLOAD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$zenbedex$android$callback$CollectorStage[CollectorStage.FINISH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
