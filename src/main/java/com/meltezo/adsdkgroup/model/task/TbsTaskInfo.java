package com.meltezo.adsdkgroup.model.task;

/**
 * An app offered by the TBS task web page (getTbsData): its key for tbsInstall/tbsOpen.
 */
public class TbsTaskInfo {
    /**
     * Identifies this app in tbsInstall and tbsOpen calls.
     */
    public String key;
    public String appName;
    public String packageName;
    public String packPath;
    public String picSource;
}
