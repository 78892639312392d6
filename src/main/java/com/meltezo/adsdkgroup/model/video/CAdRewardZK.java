package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.content.Intent;

import com.meltezo.adsdkgroup.activity.ReadTaskActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.task.ReadTask;

/**
 * A reward "video" of the zk source: a page read for 31 s in ReadTaskActivity (reward mode), which
 * reports complete / close / skip to this ad's listener (found under "zkReward").
 */
public class CAdRewardZK extends CAdVideoBase<ReadTask> {
    public CAdRewardZK(ReadTask task, BaseAdRequestConfig config) {
        super(task, config);
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void showAd(Activity activity) {
        // Stored before the activity starts, so ReadTaskActivity finds this ad under "zkReward". A
        // later zk show replaces it.
        AdCacheManager.getInstance().put("zkReward", this);
        hit("exposure", false);
        // The task travels as a Serializable extra; isReward switches the page to reward mode.
        activity.startActivity(new Intent(activity, ReadTaskActivity.class).putExtra("data", adEntity).putExtra("isReward", true));
        if (rewardVideoAdListener != null) rewardVideoAdListener.onAdShow();
    }
}
