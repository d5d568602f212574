/*
 * Robolectric tests of the game's ad layer, driven through LyAds and through the Mobrain ad items,
 * agent and native loader directly. Each test checks the ordered callback words a
 * RecordingCallback or RecordingListener collects, and the views an ad adds to the activity.
 * Readiness is shared state inside LyAds: showing an ad uses it up and a reload follows. Tests
 * that check readiness again after a show therefore call idle first. Asynchronous express loads
 * and image drawables are awaited with waitFor instead.
 */
package com.garvirex;

import static com.garvirex.TestSupport.idle;
import static com.garvirex.TestSupport.startGame;
import static com.garvirex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.msdk.api.reward.TTRewardAd;
import com.garvirex.TestSupport.RecordingCallback;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.SplashActivity;
import com.ly.plugins.R;
import com.ly.plugins.aa.MobrainAdsAgent;
import com.ly.plugins.aa.mobrain.BannerAdItem;
import com.ly.plugins.aa.mobrain.FeedNativeExpressAdItem;
import com.ly.plugins.aa.mobrain.FullScreenVideoAdItem;
import com.ly.plugins.aa.mobrain.InterstitialAdItem;
import com.ly.plugins.aa.mobrain.MobrainNativeAd;
import com.ly.plugins.aa.mobrain.MobrainNativeAdLoader;
import com.ly.plugins.aa.mobrain.RewardVideoAdItem;
import com.ly.plugins.aa.mobrain.SplashAdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A field initializer, so each test method gets its own started game activity, because JUnit
     * creates a new AdsTest instance for every test.
     */
    private final Activity mActivity = startGame();

    /**
     * Opens one ad with a fresh recorder and calls idle before returning, so the list holds what
     * the ad reported after openAd, e.g. show, reward, close for a rewarded video.
     */
    private List<String> openAd(String adId) {
        RecordingCallback callback = new RecordingCallback();
        LyAds.openAd(mActivity, adId, callback);
        idle();
        return callback.events;
    }

    @Test
    public void rewardVideoShowsRewardsClosesAndTheNextLoads() {
        assertTrue(LyAds.isAdReady("reward_video"));
        assertEquals(List.of("show", "reward", "close"), openAd("reward_video"));
        // The open uses up the ad and a new one is loaded in its place; this second idle lets that
        // load finish before readiness is checked again.
        idle();
        assertTrue(LyAds.isAdReady("reward_video"));
    }

    @Test
    public void unverifiedRewardGivesNone() {
        // sRewardVerified is a static switch on the SDK reward class, so the finally puts it back
        // to true and later tests still get rewards.
        TTRewardAd.sRewardVerified = false;
        try {
            assertEquals(List.of("show", "close"), openAd("reward_video"));
        } finally {
            TTRewardAd.sRewardVerified = true;
        }
    }

    @Test
    public void interstitialAndFullVideoShowAndClose() {
        // createInterstitialAd chooses the item class from the AdParam type: TYPE_FULL_VIDEO gives
        // a FullScreenVideoAdItem, TYPE_INTERSTITIAL an InterstitialAdItem.
        assertTrue(MobrainAdsAgent.getInstance().createInterstitialAd(
                new AdParam("full_video", AdParam.TYPE_FULL_VIDEO, "1")) instanceof FullScreenVideoAdItem);
        assertTrue(MobrainAdsAgent.getInstance().createInterstitialAd(
                new AdParam("interstitial", AdParam.TYPE_INTERSTITIAL, "1")) instanceof InterstitialAdItem);
        assertEquals(List.of("show", "close"), openAd("interstitial"));
        assertEquals(List.of("show", "close"), openAd("full_video"));
        idle();
        assertTrue(LyAds.isAdReady("interstitial"));
        assertTrue(LyAds.isAdReady("full_video"));
    }

    @Test
    public void openAdFailsForAnAdThatIsNotReadyOrNotOpenable() {
        // 1002 is expected both for an unknown id and for the native and express ids, which openAd
        // does not show.
        assertEquals(List.of("fail 1002"), openAd("no_such_ad"));
        assertEquals(List.of("fail 1002"), openAd("native"));
        assertEquals(List.of("fail 1002"), openAd("express"));
        RecordingCallback first = new RecordingCallback();
        // This open is not followed by idle and takes the interstitial, so it is no longer ready
        // and a second open fails with 3002.
        LyAds.openAd(mActivity, "interstitial", first);
        assertFalse(LyAds.isAdReady("interstitial"));
        assertEquals(List.of("fail 3002"), openAd("interstitial"));
    }

    @Test
    public void splashShowsInItsActivityThenClosesIt() {
        RecordingCallback callback = new RecordingCallback();
        LyAds.openAd(mActivity, "splash", callback);
        // The splash is shown inside SplashActivity, started by intent; Robolectric only records
        // started intents, so the test builds the activity from the recorded one.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(1, splash.getRootView().getChildCount());
        assertEquals(List.of("show"), callback.events);

        // Advancing the main looper by 3 seconds lets the splash end by itself: the activity
        // finishes, close follows show, and a new splash is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(List.of("show", "close"), callback.events);
        assertTrue(LyAds.isAdReady("splash"));
    }

    @Test
    public void bannerShowsAtTheBottomUntilClosed() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertEquals(List.of("show"), openAd("banner"));
        // The banner is the first child added after the content's existing children, and it is
        // laid out bottom-centre.
        View banner = content.getChildAt(before);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // closeAd detaches the banner view; after idle a new banner is ready, and closeAllBannerAd
        // removes a reopened one, bringing the child count back to its start.
        LyAds.closeAd("banner");
        assertNull(banner.getParent());
        idle();
        assertTrue(LyAds.isAdReady("banner"));
        openAd("banner");
        assertEquals(before + 1, content.getChildCount());
        LyAds.closeAllBannerAd();
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void expressAdFillsItsLayoutInTheContainerInEachImageMode() throws InterruptedException {
        // Collects which of the three media views is visible on each pass; the final check needs
        // image, three-image and video all to have appeared across the three loads.
        Set<Integer> shownMedia = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            LyAds.loadExpressAd("express", 320, 240);
            waitFor(() -> LyAds.isAdReady("express"));
            FrameLayout container = new FrameLayout(mActivity);
            // A new container becomes the content view on each pass, so views left from the
            // previous ad cannot satisfy the lookups.
            mActivity.setContentView(container);
            RecordingCallback callback = new RecordingCallback();
            LyAds.openExpressAd(mActivity, "express", 320, 240, container, callback);
            assertEquals(List.of("show"), callback.events);
            assertTrue(((TextView) container.findViewById(R.id._mobrain_express_title)).getText().length() > 0);
            assertTrue(((TextView) container.findViewById(R.id._mobrain_express_desc)).getText().length() > 0);
            // The action icon and the images are filled after show returns, which is why their
            // drawables are polled rather than checked at once.
            waitFor(() -> ((ImageView) container.findViewById(R.id._mobrain_express_action)).getDrawable() != null);
            for (int media : new int[]{R.id._mobrain_express_image, R.id._mobrain_express_3img, R.id._mobrain_express_video}) {
                if (container.findViewById(media).getVisibility() == View.VISIBLE) {
                    shownMedia.add(media);
                }
            }
            // Only the media mode on screen is awaited; for three images the last one,
            // _mobrain_express_3img_3, stands for the set.
            if (container.findViewById(R.id._mobrain_express_image).getVisibility() == View.VISIBLE) {
                waitFor(() -> ((ImageView) container.findViewById(R.id._mobrain_express_image)).getDrawable() != null);
            }
            if (container.findViewById(R.id._mobrain_express_3img).getVisibility() == View.VISIBLE) {
                waitFor(() -> ((ImageView) container.findViewById(R.id._mobrain_express_3img_3)).getDrawable() != null);
            }
        }
        assertEquals(3, shownMedia.size());
    }

    /**
     * Runs at xxhdpi, where 1 dp is 3 px, so the requested slot and the capped content width come
     * out as different pixel numbers.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void expressAdKeepsItsRequestedSlotAndIsNotShrunkWhenItsContentFits() throws InterruptedException {
        LyAds.loadExpressAd("express", 320, 40);
        waitFor(() -> LyAds.isAdReady("express"));
        FrameLayout container = new FrameLayout(mActivity);
        mActivity.setContentView(container);
        LyAds.openExpressAd(mActivity, "express", 320, 40, container, new RecordingCallback());
        // 960x120 px at density 3: the content is capped at 1080:880 (147 px wide) and its two
        // lines of text fit in 120 px.
        ViewGroup slot = (ViewGroup) container.getChildAt(0);
        assertEquals(960, slot.getLayoutParams().width);
        assertEquals(120, slot.getLayoutParams().height);
        View content = slot.getChildAt(0);
        // Worked: the 120 px height times 1080/880 is about 147.3, so the content is 147 px wide,
        // both in its layout params and once measured.
        assertEquals(147, content.getLayoutParams().width);
        assertEquals(147, content.getMeasuredWidth());
    }

    @Test
    public void nativeAdsAreCachedRenderedAndRefilled() {
        // Two ads are preloaded; fetchUseNativeAd takes one out of the cache, so the count drops
        // from 2 to 1.
        LyAds.preloadNativeAd(mActivity, "native", 2);
        idle();
        assertEquals(2, LyAds.getNativeAdCount("native"));

        NativeAd ad = LyAds.fetchUseNativeAd("native");
        assertTrue(ad instanceof MobrainNativeAd);
        assertEquals(1, LyAds.getNativeAdCount("native"));
        FrameLayout parent = new FrameLayout(mActivity);
        FrameLayout media = new FrameLayout(mActivity);
        parent.addView(media);
        ImageView icon = new ImageView(mActivity);
        // After render, the returned view is the same one getAdView gives and is the parent of the
        // registered container, and the registered media view holds exactly one child.
        ad.registerView(parent, null, media, Arrays.asList(parent), new ArrayList<>());
        ad.registerIcon(icon);
        View adView = ad.render(mActivity);
        assertSame(adView, ad.getAdView());
        assertSame(adView, parent.getParent());
        assertEquals(1, media.getChildCount());
        assertNotNull(ad.getTitle());

        // With auto-load at 3, the cache is topped up to 3 and, after a fetch, refilled back to 3
        // once idle runs; an id that was never configured gives null.
        LyAds.setAutoLoadNativeAd(mActivity, "native", 3);
        idle();
        assertEquals(3, LyAds.getNativeAdCount("native"));
        LyAds.fetchUseNativeAd("native");
        idle();
        assertEquals(3, LyAds.getNativeAdCount("native"));
        assertNull(LyAds.fetchUseNativeAd("no_such_ad"));
    }

    @Test
    public void anAdSourceWithoutAnAppIdFailsAfterAnInit() {
        // A null app id is reported only in the log under the agent's name, as a message starting
        // with code 1001.
        MobrainAdsAgent.getInstance().loadAdSource(mActivity, new AdSourceParam(null));
        assertTrue(ShadowLog.getLogsForTag(MobrainAdsAgent.getInstance().getAdAgentName()).stream()
                .anyMatch(log -> log.msg.startsWith("ad source load failed: 1001")));
    }

    @Test
    public void contentAdParamIsTheAdSourceOfThatAppId() {
        // getContentAdParam returns the AdSourceParam for an app id the game is configured with,
        // and null for any other id.
        assertEquals("5001121", ((AdSourceParam) LyAds.getContentAdParam("5001121")).getAppId());
        assertNull(LyAds.getContentAdParam("123"));
    }

    /**
     * Turns each AdItem callback into a word and keeps the error of the latest load or show
     * failure, so tests can check its codes.
     */
    private static class RecordingListener implements AdItem.AdItemListener {
        final List<String> events = new ArrayList<>();
        AdError error;

        @Override
        public void onLoadSuccess(AdItem item) {
            events.add("loaded");
        }

        @Override
        public void onLoadFail(AdItem item, AdError error) {
            this.error = error;
            events.add("load failed");
        }

        @Override
        public void onShowSuccess(AdItem item) {
            events.add("shown");
        }

        @Override
        public void onShowFailed(AdItem item, AdError error) {
            this.error = error;
            events.add("show failed");
        }

        @Override
        public void onClicked(AdItem item) {
            events.add("clicked");
        }

        @Override
        public void onClosed(AdItem item) {
            events.add("closed");
        }

        @Override
        public void onReward(AdItem item) {
            events.add("reward");
        }
    }

    /**
     * Gives one item per ad type, all with the same placement id; tests use sublists in this
     * order: banner, interstitial, full video, reward video, splash, express.
     */
    private static List<AdItem> itemsOf(String placementId) {
        return Arrays.asList(new BannerAdItem(new AdParam("a", AdParam.TYPE_BANNER, placementId)),
                new InterstitialAdItem(new AdParam("a", AdParam.TYPE_INTERSTITIAL, placementId)),
                new FullScreenVideoAdItem(new AdParam("a", AdParam.TYPE_FULL_VIDEO, placementId)),
                new RewardVideoAdItem(new AdParam("a", AdParam.TYPE_VIDEO, placementId)),
                new SplashAdItem(new AdParam("a", AdParam.TYPE_SPLASH, placementId)),
                new FeedNativeExpressAdItem(new AdParam("a", AdParam.TYPE_EXPRESS, placementId)));
    }

    @Test
    public void loadFailureGives3001WithTheSdksCodeAndMessage() {
        // An empty placement id makes every load fail: each item reports only load failed, with
        // 3001 as the game code and the SDK's code and message kept in the error.
        for (AdItem item : itemsOf("")) {
            RecordingListener listener = new RecordingListener();
            item.setAdItemListener(listener);
            item.load(mActivity);
            idle();
            assertEquals(item.getClass().getSimpleName(), List.of("load failed"), listener.events);
            assertEquals(3001, listener.error.getCode());
            assertEquals(40006, listener.error.getSdkCode());
            assertNotNull(listener.error.getSdkMsg());
        }
    }

    @Test
    public void showBeforeLoadGives3003() {
        // Takes the first four items, banner through reward video; a show without any load fails
        // at once with 3003, without needing idle.
        for (AdItem item : itemsOf("946000002").subList(0, 4)) {
            RecordingListener listener = new RecordingListener();
            item.setAdItemListener(listener);
            item.show(mActivity);
            assertEquals(List.of("show failed"), listener.events);
            assertEquals(3003, listener.error.getCode());
        }
    }

    @Test
    public void videoItemsDestroyedWhileLoadingStopPollingTheirReadiness() {
        // The full-screen and reward video items are destroyed right after their load starts; ten
        // seconds of looper time give any readiness polling a chance to run, yet no " check" log
        // may appear.
        for (AdItem item : itemsOf("946000002").subList(2, 4)) {
            item.setAdItemListener(new RecordingListener());
            item.load(mActivity);
            item.destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowLog.getLogsForTag(RewardVideoAdItem.TAG).stream().noneMatch(log -> log.msg.contains(" check")));
    }

    @Test
    public void nativeLoaderClampsTheCountAndReportsFailures() {
        List<Integer> sizes = new ArrayList<>();
        List<AdError> errors = new ArrayList<>();
        MobrainNativeAdLoader loader = new MobrainNativeAdLoader(new AdParam("n", AdParam.TYPE_NATIVE, "946000007"));
        com.ly.child.ads.NativeAdLoader.NativeAdLoadListener listener = new com.ly.child.ads.NativeAdLoader.NativeAdLoadListener() {
            @Override
            public void onLoadSuccess(List<BaseNativeAd> ads) {
                sizes.add(ads.size());
            }

            @Override
            public void onLoadFail(AdError error) {
                errors.add(error);
            }
        };
        loader.setNativeAdLoadListener(listener);
        // Two requests on one loader: 10 comes back as 3 ads and 0 as 1 ad, so the count is
        // clamped between 1 and 3.
        loader.load(mActivity, 10);
        loader.load(mActivity, 0);
        idle();
        assertEquals(List.of(3, 1), sizes);

        // With an empty placement id, the failure reaches the same listener with code 3001 and SDK
        // code 40006.
        MobrainNativeAdLoader failing = new MobrainNativeAdLoader(new AdParam("n", AdParam.TYPE_NATIVE, ""));
        failing.setNativeAdLoadListener(listener);
        failing.load(mActivity, 1);
        idle();
        assertEquals(3001, errors.get(0).getCode());
        assertEquals(40006, errors.get(0).getSdkCode());
    }
}
