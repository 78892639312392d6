/*
 * Keeps the list of app-install tasks offered to the user, built from APK files found in two
 * download directories plus at most one download-ad task. initConfig fetches the config and
 * wake-up flag asynchronously, then refreshData rebuilds the list. A CountDownTimer calls
 * refreshData again every updateTime, and each refresh starts the next timer. tryAddAdData puts ad
 * tasks into adMap and at the front of the list, and refreshData later re-adds the unexpired ad
 * with the most time left. Daily limits and closed or handled packages are tracked in Pref.
 */
package com.meltezo.adsdkgroup.model.task;

import a1.ApkUtils;
import a1.AppLogger;
import com.android.base.helper.Pref;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Environment;

import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.view.ApkTaskDialog;

import f1.ApkInfoParser;
import util.CollectionUtil;
import util.StringUtils;
import util.DateUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.adsdk.AdSdk;

public class AdDownLoadTaskData {

    public String TT_DOWNLOAD_PATH;
    public String GDT_DOWNLOAD_PATH;

    /**
     * Created on the first getInstance call and shared by every caller.
     */
    public static AdDownLoadTaskData mInstance;

    public AdDownLoadTaskConfig config;
    public List<DownLoadTask> adApkInfos;
    /**
     * Keyed by adTag ("tt" or "gdt"), so at most one ad task per ad source; entries outlive
     * refreshData's clearing of adApkInfos.
     */
    public Map<String, DownLoadTask> adMap = new HashMap<>();
    /**
     * Largest lastModified taken so far in the current refresh; it is shared by both directory
     * scans, so the second scan only takes files newer than the first scan's pick.
     */
    public long time = 0L;
    /**
     * Checked with a substring contains, so a listed package name matching inside this string
     * excludes that APK.
     */
    public String downloadApkStr;
    /**
     * Packages already added in the current refresh, used to skip duplicates across both
     * directories.
     */
    public List<String> addPkgs;
    public List<String> appList;
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds between refreshes; initConfig sets it to checkpoint minutes, e.g. checkpoint 5
     * gives 300000.
     */
    public long updateTime = 5 * 60 * 1000;
    public boolean hasWakeUpTask;

    public boolean isTryShowDialog;
    /**
     * Task the dialog shows; set by addApkFiles or by tryAddAdData before showDialog reads it.
     */
    public DownLoadTask downLoadTask;

    public static AdDownLoadTaskData getInstance() {
        if (mInstance == null)
            mInstance = new AdDownLoadTaskData();
        return mInstance;
    }

    public AdDownLoadTaskConfig getConfig() {
        return config;
    }

    /**
     * Returns a fresh empty list without storing it while the config is missing, so callers see no
     * tasks until initConfig's callback has run.
     */
    public List<DownLoadTask> getData() {
        //配置未加载时先请求配置
        if (config == null || config.adTypeConfig == null) {
            initConfig();
            return new ArrayList<>();
        }
        if (adApkInfos == null) {
            adApkInfos = new ArrayList<>();
        }
        if (countDownTimer == null) {
            startTimer();
        }
        // The order is shuffled on every call, so any index the caller holds is only valid until
        // the next getData. An ad task, if present, is kept at index 0.
        Collections.shuffle(adApkInfos);
        for (int i = 0; i < adApkInfos.size(); i++) {
            if (adApkInfos.get(i).getCAdData() != null) {
                adApkInfos.add(0, adApkInfos.remove(i));
                break;
            }
        }
        for (int i = 0; i < adApkInfos.size(); i++) {
            adApkInfos.get(i).pos = i;
        }
        return adApkInfos;
    }

    //是否有任务
    public boolean hasTask() {
        // The wake-up flag counts even when the task list is empty or null.
        return CollectionUtil.isNotEmpty(adApkInfos) || hasWakeUpTask;
    }

    public int getAllReward() {
        int gold = 0;
        if (adApkInfos == null) return gold;
        for (DownLoadTask info : adApkInfos) {
            // A task's own config gold takes precedence over its gold field.
            gold += info.config != null ? info.config.gold : info.gold;
        }
        return gold;
    }

    public void initConfig() {
        if (AdSdk.instance().getContext() != null) {
            // These paths are only set when a context exists; otherwise they stay null and
            // refreshData skips those directories.
            TT_DOWNLOAD_PATH = AdSdk.instance().getContext().getExternalFilesDir("") + File.separator + Environment.DIRECTORY_DOWNLOADS;
            GDT_DOWNLOAD_PATH = AdSdk.instance().getContext().getExternalCacheDir() + File.separator + "com_qq_e_download/apk";
        }

        SdkLoaderAd.getInstance().getDownLoadTaskConfig().subscribe(new ResponseObserver<AdDownLoadTaskConfig>(null) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(AdDownLoadTaskConfig response) {
                // On the first success of a new day, the handled-APK string and both daily ad
                // counters are reset.
                if (!Pref.getString("DOWNLOAD_TASK_DAY_TIME", "").equals(DateUtils.getToday())) {
                    //存储数据的清空
                    Pref.edit().putString("DOWNLOAD_TASK_APKS", "").apply();
                    Pref.edit().putString("DOWNLOAD_TASK_DAY_TIME", DateUtils.getToday()).apply();
                    Pref.edit().putInt("AD_DOWNLOAD_TASK_COUNT_TT", 0).apply();
                    Pref.edit().putInt("AD_DOWNLOAD_TASK_COUNT_GDT", 0).apply();
                }

                config = response;
                // Without adTypeConfig the config is stored but no refresh runs and updateTime
                // keeps its previous value.
                if (config.adTypeConfig == null) return;

                // A timer already running keeps its old period; the new value is used from the
                // next startTimer.
                updateTime = config.checkpoint * 60 * 1000;
                refreshData(false);
            }
        });

        SdkLoaderAd.getInstance().getDownLoadWakeUp().subscribe(new ResponseObserver<DownLoadWakeUpTask>(null) {
            @Override
            public void onSuccess(DownLoadWakeUpTask response) {
                // Reset first so the flag reflects only this response: true only if some task has
                // state 1.
                hasWakeUpTask = false;
                if (CollectionUtil.isNotEmpty(response.result)) {
                    for (DownLoadTask task : response.result) {
                        if (task.state == 1) {
                            hasWakeUpTask = true;
                            break;
                        }
                    }
                }
            }
        });
    }

    public boolean isHasWakeUpTask() {
        return hasWakeUpTask;
    }

    public void setHasWakeUpTask(boolean hasWakeUpTask) {
        this.hasWakeUpTask = hasWakeUpTask;
    }

    public void refreshData(boolean isClear) {
        // While the inDownLoadTask flag is set, a non-clearing refresh leaves the list untouched
        // and only makes sure a timer is running.
        if (AdCacheManager.getInstance().getBoolean("inDownLoadTask") && !isClear) {
            startTimer();
            return;
        }
        // Cleared here because addApkFiles may set it again during this refresh.
        isTryShowDialog = false;
        appList = ApkUtils.getInstalledPackages();
        if (adApkInfos == null) {
            adApkInfos = new ArrayList<>();
        } else {
            adApkInfos.clear();
        }

        if (addPkgs == null) {
            addPkgs = new ArrayList<>();
        } else {
            addPkgs.clear();
        }

        downloadApkStr = Pref.getString("DOWNLOAD_TASK_APKS", "");

        // Returning here leaves the lists empty and starts no timer.
        if (config == null || config.adTypeConfig == null) return;
        time = 0L;
        // The list is rebuilt from the files each time, so each config counts its files anew.
        if (config.adTypeConfig.tt != null) config.adTypeConfig.tt.addTimes = 0;
        if (config.adTypeConfig.gdt != null) config.adTypeConfig.gdt.addTimes = 0;
        addApkFiles(TT_DOWNLOAD_PATH, config.adTypeConfig.tt, 2);
        addApkFiles(GDT_DOWNLOAD_PATH, config.adTypeConfig.gdt, 1);

        long maxTime = 0L;
        String tempAdTag = "";

        for (Map.Entry<String, DownLoadTask> downLoadTaskMap : adMap.entrySet()) {
            // Remaining lifetime in ms: timeout in seconds times 1000 minus age. With timeout 600
            // and an ad created 120000 ms ago, 480000 ms remain.
            long lostTime = downLoadTaskMap.getValue().config.timeout * 1000 - (System.currentTimeMillis() - downLoadTaskMap.getValue().getCreateTime());
            //数据已过期直接跳过
            if (lostTime <= 0) continue;

            if (lostTime > maxTime) {
                tempAdTag = downLoadTaskMap.getValue().adTag;
                maxTime = lostTime;
            }
        }

        // Only the single ad with the most time left is put back, at index 0, and marked with task
        // state 0.
        if (StringUtils.isNotEmpty(tempAdTag)) {
            adMap.get(tempAdTag).taskState = 0;
            adApkInfos.add(0, adMap.get(tempAdTag));
        }

        // Starts the next periodic refresh; it does nothing if a timer still exists.
        startTimer();

        if (isTryShowDialog) {
            isTryShowDialog = false;
            showDialog();
        }
    }

    /**
     * Adds at most one task per call: the newest qualifying APK in the directory, whose path,
     * package, time and config overwrite the same DownLoadTask object on each match.
     */
    private void addApkFiles(String downloadPath, AdDownLoadTaskConfig.Config adConfig, int adType) {
        if (adConfig == null || downloadPath == null) return;
        File path = new File(downloadPath);
        File[] files = path.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getAbsolutePath().endsWith(".apk");
            }
        });
        // A qualifying file is one that is not installed, not yet added, younger than timeout
        // seconds, newer than time, not listed in downloadApkStr and closed fewer than 2 times.
        DownLoadTask downLoadTask = new DownLoadTask();
        if (CollectionUtil.isNotEmpty(files)) {
            for (File f : files) {
                // addTimes counts tasks already added for this config since refreshData reset it, so
                // once it reaches downloadRemain no more files from this directory are taken.
                if (adConfig.addTimes >= adConfig.downloadRemain)
                    return;

                String pkgName = ApkUtils.getApkPackageName(f.getAbsolutePath());
                if (StringUtils.isNotEmpty(pkgName)
                        && (!CollectionUtil.isNotEmpty(appList) || !appList.contains(pkgName))
                        && !addPkgs.contains(pkgName) && adConfig != null) {
                    if (adConfig.timeout * 1000 > System.currentTimeMillis() - f.lastModified() && !downloadApkStr.contains(pkgName) && f.lastModified() > time && Pref.getInt("APK_TASK_CLOSE_COUNT" + pkgName, 0) < 2) {
                        time = f.lastModified();
                        downLoadTask.setPath(f.getAbsolutePath());
                        downLoadTask.setPackageName(pkgName);
                        downLoadTask.setCreateTime(f.lastModified());
                        downLoadTask.setTaskState(5);
                        downLoadTask.adType = adType;
                        downLoadTask.config = adConfig;
                    }
                }
            }
        }

        // No file qualified, so nothing is added and the dialog chance is not drawn.
        if (downLoadTask.config == null)
            return;

        // nextInt(100) yields 0 to 99, so with windowShowProbability 30 the draws 0 through 30
        // pass, 31 of 100.
        if (adConfig.windowShowProbability >= new Random().nextInt(100)) {
            isTryShowDialog = true;
        }
        this.downLoadTask = downLoadTask;
        adConfig.addTimes++;
        addPkgs.add(downLoadTask.getPackageName());
        adApkInfos.add(downLoadTask);
    }

    private void showDialog() {
        final Activity topActivity = ApkInfoParser.getTopActivity();
        // Shows nothing when no activity is on top, the inDownLoadTask flag is set, or the package
        // has been closed 2 or more times.
        if (topActivity != null && !AdCacheManager.getInstance().getBoolean("inDownLoadTask") && Pref.getInt("APK_TASK_CLOSE_COUNT" + downLoadTask.getPackageName(), 0) < 2) {
            new ApkTaskDialog(topActivity, downLoadTask).show();
        }
    }

    /**
     * Accepts only download-app ads of type 1002 ("tt") or 1011 ("gdt"); other types leave
     * adConfig null and return false.
     */
    public boolean tryAddAdData(CAdData data) {
        if (data.isDownloadApp()) {
            if (config == null || config.adTypeConfig == null) {
                return false;
            }
            AdDownLoadTaskConfig.Config adConfig = null;

            int adType = 0;
            String adTag = "";
            if (data.getAdType() == 1002) {
                int count = Pref.getInt("AD_DOWNLOAD_TASK_COUNT_TT", 0);

                adConfig = config.adTypeConfig.ad_tt;
                // The per-day count in Pref caps how many ads of this source are accepted;
                // initConfig resets it on a new day.
                if (adConfig == null || count >= adConfig.downloadRemain) {
                    return false;
                }

                adType = 1002;
                adTag = "tt";

                // Refuses a new ad while the previous one of the same tag is younger than timeout
                // seconds, e.g. timeout 600 means 600000 ms.
                if (adMap.containsKey(adTag) && System.currentTimeMillis() - adMap.get(adTag).createTime < adConfig.timeout * 1000) {
                    return false;
                }
                // The daily count is stored before the task is built, so it counts every accepted
                // ad.
                count++;
                Pref.edit().putInt("AD_DOWNLOAD_TASK_COUNT_TT", count).apply();
            } else if (data.getAdType() == 1011) {
                int count = Pref.getInt("AD_DOWNLOAD_TASK_COUNT_GDT", 0);

                adConfig = config.adTypeConfig.ad_gdt;
                if (adConfig == null || count >= adConfig.downloadRemain) {
                    return false;
                }

                adType = 1011;
                adTag = "gdt";

                if (adMap.containsKey(adTag) && System.currentTimeMillis() - adMap.get(adTag).createTime < adConfig.timeout * 1000) {
                    return false;
                }
                count++;
                Pref.edit().putInt("AD_DOWNLOAD_TASK_COUNT_GDT", count).apply();
            }
            if (adConfig == null) {
                return false;
            }

            DownLoadTask downLoadTask = new DownLoadTask();
            downLoadTask.setCreateTime(System.currentTimeMillis());
            downLoadTask.setTaskState(0);
            downLoadTask.state = 0;
            downLoadTask.config = adConfig;
            downLoadTask.cAdData = data;
            downLoadTask.adType = adType;
            downLoadTask.adTag = adTag;

            // Replaces any older ad of the same tag, which refreshData may later put back into the
            // list.
            adMap.put(adTag, downLoadTask);

            AppLogger.log("新增广告：" + adTag + ",title:" + downLoadTask.cAdData.getTitle());

            if (adConfig.windowShowProbability >= new Random().nextInt(100)) {
                this.downLoadTask = downLoadTask;
                showDialog();
            }

            // Keeps a single ad task at the front: an ad already at index 0 is replaced, otherwise
            // the new one is inserted.
            if (CollectionUtil.isNotEmpty(adApkInfos) && adApkInfos.get(0).getCAdData() != null) {
                adApkInfos.remove(0);
                adApkInfos.add(0, downLoadTask);
            } else {
                adApkInfos.add(0, downLoadTask);
            }
            return true;
        }
        return false;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored.
        if (CollectionUtil.isNotEmpty(adApkInfos) && adApkInfos.size() > position) {
            if (StringUtils.isNotEmpty(adApkInfos.get(position).adTag)) {
                // Dropping the adMap entry too stops refreshData and removeAd from putting this ad
                // back.
                adMap.remove(adApkInfos.get(position).adTag);
            }
            adApkInfos.remove(position);
        }
    }

    public void removeApkTaskByPkgName(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return;
        }
        // Only a task whose state is 5 and whose pkgName matches is removed, and its APK file is
        // deleted.
        for (DownLoadTask downLoadTask : adApkInfos) {
            if (downLoadTask.state != 5 || !StringUtils.equals(downLoadTask.pkgName, packageName)) {
                continue;
            }
            adApkInfos.remove(downLoadTask);

            if (StringUtils.isNotEmpty(downLoadTask.path)) {
                new File(downLoadTask.path).delete();
            }
            // Leaving the for-each right after remove avoids the ConcurrentModificationException
            // its iterator would throw on the next step.
            break;
        }
    }

    /**
     * position is not used; the first adMap entry still within its timeout is inserted at index 0,
     * in HashMap iteration order.
     */
    public void removeAd(int position) {
        if (!adMap.isEmpty()) {
            for (Map.Entry<String, DownLoadTask> downLoadTaskMap : adMap.entrySet()) {
                if (System.currentTimeMillis() - downLoadTaskMap.getValue().getCreateTime() < downLoadTaskMap.getValue().config.timeout * 1000) {
                    adApkInfos.add(0, downLoadTaskMap.getValue());
                    break;
                }
            }
        }
    }

    private void releaseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startTimer() {
        if (countDownTimer == null) {
            // Ticks every half period but onTick does nothing; only onFinish matters.
            countDownTimer = new CountDownTimer(updateTime, updateTime / 2) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The timer must be nulled before refreshData, because startTimer only creates
                    // a new one when the field is null; this chains the refreshes.
                    releaseCountDownTimer();
                    refreshData(false);
                }
            }.start();
        }
    }
}
