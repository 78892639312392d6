package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

/**
 * Answer to a download task's reward: the gold given and whether a retention task follows
 * (buildRemain 1).
 */
public class RewardMessage extends BaseResponse {
    public int gold;
    /**
     * An int flag compared with 1, not a boolean.
     */
    public int buildRemain;
}
