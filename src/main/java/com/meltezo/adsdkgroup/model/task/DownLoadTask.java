package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.model.CAdData;

/**
 * One row of the download tasks: an ad to download (cAdData), a downloaded apk (taskState 5), a
 * TBS page app (6, tbsTaskInfo) or an installed app to sign in to (wake-up, state 1: to do).
 */
public class DownLoadTask {
    public String pkgName;
    public String appName;
    public String title;
    public String path;
    public int adType;
    public int pos;
    public int state;
    public int taskState;
    public int time;
    public int gold;
    public long createTime;
    public boolean isInstall;
    public String date;
    public String adTag;
    public AdDownLoadTaskConfig.Config config;
    public TbsTaskInfo tbsTaskInfo;
    /**
     * transient: the live ad is left out when the task is serialized, so a restored task has a
     * null cAdData.
     */
    public transient CAdData<?> cAdData;

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /**
     * A task is a TBS app exactly when tbsTaskInfo is set, whatever its taskState.
     */
    public boolean isTbs() {
        return tbsTaskInfo != null;
    }

    public CAdData<?> getCAdData() {
        return cAdData;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Package name accessors read and write the pkgName field.
     */
    public String getPackageName() {
        return pkgName;
    }

    public void setPackageName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
