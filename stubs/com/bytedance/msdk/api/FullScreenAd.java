// Stand-in for the GroMore ad SDK (not available here): what its full-screen ads share.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/** Ready from a successful load until shown or destroyed. Nothing is reported after destroy(). */
public abstract class FullScreenAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady;
    private boolean mDestroyed;

    protected FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    /** Answers on the main looper: the failure, or each step of a success in turn. */
    protected void answerLoad(Consumer<AdError> onFail, Runnable... onSuccess) {
        mHandler.post(() -> {
            AdError error = AdError.ofPlacementId(mPlacementId);
            mReady = error == null;
            if (error != null) {
                onFail.accept(error);
            } else {
                run(onSuccess);
            }
        });
    }

    /** A loaded ad shows once: each step in turn on the main looper. */
    protected void answerShow(Runnable... steps) {
        if (!isReady()) {
            Log.d(getClass().getSimpleName(), "show ignored: ad is not ready");
            return;
        }
        mReady = false;
        mHandler.post(() -> run(steps));
    }

    private void run(Runnable[] steps) {
        for (Runnable step : steps) {
            if (mDestroyed) {
                return;
            }
            step.run();
        }
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
