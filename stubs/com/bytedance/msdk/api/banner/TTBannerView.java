// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/**
 * Banner ad. A load answers on the main looper: for a non-empty placement id a plain solid-colour
 * View (created with the activity, 50 dp high) becomes the banner view and onAdLoaded is called; for an empty
 * or null one onAdFailedToLoad gets an AdError (40006). destroy() drops the view and stops any
 * pending answer.
 */
public class TTBannerView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private final String mPlacementId;
    private int mRefreshTime;
    private boolean mAllowShowCloseBtn;
    private TTAdBannerListener mListener;
    private View mBannerView;
    private boolean mDestroyed = false;

    public TTBannerView(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
    }

    public void setRefreshTime(int seconds) {
        mRefreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        mAllowShowCloseBtn = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        mListener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTAdBannerLoadCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    mBannerView = null;
                    callback.onAdFailedToLoad(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                    return;
                }
                View view = new View(mActivity);
                view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xFF));
                view.setMinimumHeight((int) (50 * mActivity.getResources().getDisplayMetrics().density));
                mBannerView = view;
                callback.onAdLoaded();
            }
        });
    }

    public View getBannerView() {
        return mBannerView;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mBannerView = null;
        mListener = null;
        mActivity = null;
    }

    private static String emptyPlacementIdMessage(String placementId) {
        return "empty placement id: " + (placementId == null ? "null" : "\"" + placementId + "\"");
    }
}
