package config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.base.application.BaseApp;

import app.info.ChannelType;

/**
 * This packaging's ids at the app's server and SDKs, read from the manifest's meta-data
 * (APP_ID, PKG_ID, PRODUCT, APP_KEY, COMPANY_NAME; 0 or "" when unset).
 */
public class AppInfo {

    private static AppInfo instance;

    private final Bundle metaData;

    private AppInfo(Bundle metaData) {
        this.metaData = metaData == null ? new Bundle() : metaData;
    }

    public static AppInfo getInstance() {
        // The meta-data is read once, on the first call, and kept.
        if (instance == null) {
            Bundle metaData = null;
            try {
                BaseApp app = BaseApp.instance();
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // A missing package gives empty meta-data, so every getter falls back to 0 or "".
            instance = new AppInfo(metaData);
        }
        return instance;
    }

    public static AppInfo get() {
        return getInstance();
    }

    public static AppInfo instance() {
        return getInstance();
    }

    private String text(String key) {
        // get rather than getString: a numeric meta-data value is stored as an Integer, and
        // toString gives its digits.
        Object value = metaData.get(key);
        return value == null ? "" : value.toString();
    }

    private int number(String key) {
        try {
            // "12" gives 12; "", "abc", "1.5" or a number past int range gives 0.
            return Integer.parseInt(text(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getAppId() {
        return number("APP_ID");
    }

    public int appId() {
        return getAppId();
    }

    public int getPkgId() {
        return number("PKG_ID");
    }

    public String getProduct() {
        return text("PRODUCT");
    }

    public String product() {
        return getProduct();
    }

    public String getAppKey() {
        return text("APP_KEY");
    }

    public String getCompanyName() {
        return text("COMPANY_NAME");
    }

    public String getChannel() {
        return ChannelType.channel;
    }
}
