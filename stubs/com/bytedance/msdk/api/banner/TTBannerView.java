// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** A load makes a plain View at least 50 dp high the banner view; destroy() drops it and any pending answer. */
public class TTBannerView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mPlacementId;
    private View mBannerView;
    private boolean mDestroyed;

    public TTBannerView(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            AdError error = AdError.ofPlacementId(mPlacementId);
            mBannerView = null;
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            View view = new View(mActivity);
            view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xFF));
            view.setMinimumHeight((int) (50 * mActivity.getResources().getDisplayMetrics().density));
            mBannerView = view;
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return mBannerView;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mBannerView = null;
    }
}
