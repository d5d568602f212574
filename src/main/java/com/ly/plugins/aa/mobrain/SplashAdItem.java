/*
 * Loads a full-screen splash ad and shows it inside a splash activity created by the framework
 * base class. load attaches the display listener and then requests the ad with a 6000 ms timeout.
 * show creates the activity; once its SplashBridge arrives, the ad is rendered into the bridge's
 * root view. mSplashBridge links the two stages: onAdShow clears its timeout and destroy closes
 * it. destroy therefore has an effect only after show has delivered a bridge.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.SplashBridge;
import com.ly.child.ads.SplashCallback;

public class SplashAdItem extends BaseSplashAdItem {

    public static final String TAG = "MobrainAdsTAG";

    private TTSplashAd mSplashAd;
    /**
     * Null until SplashCallback.onShow hands over the bridge.
     */
    private SplashBridge mSplashBridge;

    public SplashAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Activity activity) {
        Log.d(TAG, "SplashAd startLoad");
        mSplashAd = new TTSplashAd(activity, getAdPlacementId());

        final SplashAdItem adItem = this;
        // The display listener is attached at load time, and the show path relies on it for show,
        // click, skip and dismiss events.
        mSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "SplashAd onAdClicked");
                adItem.onClicked();
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "SplashAd onAdShow");
                adItem.onShowSuccess();
                if (mSplashBridge != null) {
                    // Once the ad is visible, the bridge's timeout is cleared; before show
                    // supplies a bridge there is nothing to clear.
                    mSplashBridge.clearTimeout();
                }
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "SplashAd onAdSkip");
                // Skip and dismiss are handled the same way: close the bridge, then report
                // onClosed.
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "SplashAd onAdDismiss");
                adItem.destroy();
                adItem.onClosed();
            }
        });

        int screenW = PluginUtil.getScreenWidth();
        int screenH = PluginUtil.getScreenHeight();
        // The slot asks for an image the size of the screen as PluginUtil reports it.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(screenW, screenH)
                .build();

        mSplashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, "SplashAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);

                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                Log.d(TAG, "SplashAd onSplashAdLoadSuccess");
                adItem.onLoadSuccess();
            }

            @Override
            public void onAdLoadTimeout() {
                Log.d(TAG, "SplashAd onAdLoadTimeout");
                // A timeout after 6000 ms is reported as a load failure with code 3001, but
                // without any SDK code or message.
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001, "开屏广告加载超时");

                adItem.destroy();
                adItem.onLoadFail(error);
            }

        }, 6000);
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "SplashAd startShow");
        final SplashAdItem adItem = this;
        createSplashActivity(activity, new SplashCallback() {
            @Override
            public void onShow(SplashBridge bridge) {
                Log.d(TAG, "SplashAd show onShow");
                mSplashBridge = bridge;
                // Relies on load having run, because mSplashAd is set only there; destroy does not
                // clear it.
                mSplashAd.showAd(bridge.getRootView());
            }

            @Override
            public void onFail() {
                Log.d(TAG, "SplashAd show onFail");
                adItem.destroy();
                // The bridge is closed before the failure is reported with code 3003.
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onClose() {
                Log.d(TAG, "SplashAd show onClose");
                adItem.destroy();
                adItem.onClosed();
            }
        });
    }

    @Override
    public void destroy() {
        // destroy touches only the bridge, so before show supplies one it does nothing.
        if (mSplashBridge != null) {
            mSplashBridge.close();
        }
    }

}
