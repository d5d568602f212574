package com.garvirex.callback;

/**
 * The events of an ad opened by LyAds.openAd or LyAds.openExpressAd.
 */
public interface OpenAdCallback {
    void onShow();

    void onClick();

    void onReward();

    void onClose();

    /**
     * The ad's failure, given as a numeric code and a readable message.
     */
    void onFail(int code, String msg);
}
