package com.meltezo.adsdkgroup.model.task;

import java.io.Serializable;

/**
 * A task of the task wall ("打工页"): open clkUrl and read for readTime seconds (openType 1: in
 * its app, 2: counted clicks, 3: video). state 0: to do, 1: to claim, 2: done.
 */
public class ReadTask implements Serializable {
    /**
     * Serializable so it can travel as an Intent extra, as CAdRewardZK passes it to
     * ReadTaskActivity.
     */
    public int adId;
    public String clkUrl;
    public int openType;
    public String detail;
    public String title;
    public boolean twiceJump;
    public int jumpTimes;
    public int readTime;
    public int rewardGold;
    public String creditName;
    public int posId;
    public int clickEarnType;
    public int state;
    public boolean isLucky;
}
