/*
 * Listens for package install and replace broadcasts and matches each one against a static list of
 * pending ActivateConfig entries shared by every receiver instance. Callers add an entry with
 * addApp before they expect an install, as CAdDataJsAdTemplate.registerReceivers does. onReceive
 * looks up an entry with findApp, checks or adopts its package name, calls onInstalled, and then
 * removes the entry.
 */
package com.meltezo.adsdkgroup.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b1.ActivateConfig;

import com.meltezo.adsdkgroup.service.AppActivateService;

import util.CollectionUtil;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：根据安装广播中的包名，判断应用是否安装成功
 */
public class ReceiverApps extends BroadcastReceiver {

    /**
     * Static, so every receiver instance reads the same list. addApp rejects an entry that is
     * already present by equals, so each config appears at most once.
     */
    public static List<ActivateConfig> apps = new ArrayList<>();


    public static boolean addApp(ActivateConfig app) {
        if (!apps.contains(app)) {
            return apps.add(app);
        } else {
            return false;
        }
    }

    public static boolean removeApp(ActivateConfig app) {
        return apps.remove(app);
    }

    /**
     * Returns null only when the list is empty. It first looks for an exact package match, then
     * for the first downloaded entry, then takes the first entry. For example, with [A pkg "x", B
     * pkg "y" downloaded] and broadcast "z", it returns B.
     */
    public final ActivateConfig findApp(String pkgName) {
        if (CollectionUtil.isEmpty(apps))
            return null;
        for (ActivateConfig app : apps) {
            if (StringUtils.equals(app.packageName(), pkgName))
                return app;
        }

        for (ActivateConfig app : apps) {
            if (app.isDownloaded())
                return app;
        }

        return apps.get(0);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REPLACED:
                //获取包名
                String packageName = intent.getData().getSchemeSpecificPart();
                ActivateConfig app = findApp(packageName);
                if (app == null) {
                    break;
                }

                // A fallback entry that has a real package name is dropped here if that name
                // differs from the broadcast's. An entry with no name, or with the placeholder
                // "get_no_package_name", takes the broadcast's package instead.
                if (StringUtils.isNotEmpty(app.packageName()) && !StringUtils.equals(app.packageName(), "get_no_package_name")) {
                    if (!StringUtils.equals(app.packageName(), packageName))
                        break;
                    if (app.hasAward()) {
                        AppActivateService.launch(app);
                    }
                } else {
                    app.setPackageName(packageName);
                    if (app.hasAward())
                        AppActivateService.launch(app);
                }
                // Runs only when the known package matched or the broadcast's package was adopted.
                app.onInstalled();
                // After removal, a later broadcast for the same package no longer finds this entry
                // unless it is added again.
                removeApp(app);
                break;
        }
    }
}
