package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import java.util.List;

/**
 * The sign-in (wake-up) tasks of installed apps: open the app again for a reward.
 */
public class DownLoadWakeUpTask extends BaseResponse {
    /**
     * May be null when the reply carries no tasks; check before iterating.
     */
    public List<DownLoadTask> result;
}
