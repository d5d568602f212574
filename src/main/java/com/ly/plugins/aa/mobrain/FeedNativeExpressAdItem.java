/*
 * Requests one native ad through the Bytedance msdk unified native API, downloads its images, and
 * draws it into this plugin's own _mobrain_express layout. load() calls requestAd at once if the
 * SDK config has already loaded, and otherwise waits for the config callback. The first returned
 * ad picks an AdViewHolder by image mode. The holder fetches bitmaps on a worker thread, and on
 * success an empty FrameLayout root is built on the UI thread and passed to onLoadSuccess. show()
 * must come after that success: it inflates the holder's view into the root, fills it, and reports
 * show success.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.plugins.R;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeExpressAdItem extends BaseNativeExpressAdItem {

    public final static String TAG = "MobrainAdsTAG";

    /**
     * Set only when config was still pending at load time, so that destroy can unregister it. It
     * stays null when requestAd ran directly.
     */
    private TTSettingConfigCallback mSettingConfigCallback;
    private TTUnifiedNativeAd mTTAdNative;
    private TTNativeAd mTTNativeAd;
    /**
     * Assigned in onAdLoaded from the image mode. show() dereferences it, so it relies on a
     * completed load.
     */
    private AdViewHolder mAdViewHolder;
    /**
     * Created empty when loading succeeds and handed to the host at that point. show() adds the
     * inflated ad view into it later, so the host holds the container before any content exists.
     */
    private FrameLayout mExpressRootView;

    public FeedNativeExpressAdItem(AdParam adParam) {
        super(adParam);
    }

    public void load(Activity activity) {
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            };
            // 监听广告配置拉取，如果尚未成功，可以在成功后，再申请广告
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(Activity activity) {
        mTTAdNative = new TTUnifiedNativeAd(activity, getAdPlacementId());
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(true);
        //配置广告参数
        final FeedNativeExpressAdItem adItem = this;
        // Asks for a single ad with a 640x320 image size. The other builder values are passed
        // through unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(2)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        //加载广告
        mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // A null or empty list is a load failure with code 3001. The message reports the
                // list size, or null when there is no list.
                if (list == null || list.size() == 0) {
                    String msg = "FeedNativeExpress load onAdLoaded: size = " + (list == null ? null : list.size());
                    Log.d(TAG, msg);
                    adItem.onLoadFail(new AdError(3001, msg));
                    return;
                }

                // Only the first ad is used, even if the SDK returns more.
                mTTNativeAd = list.get(0);
                int imageMode = mTTNativeAd.getAdImageMode();
                Log.d(TAG, "FeedNativeExpress load onAdLoaded: size = " + list.size() + ", imageMode = " + imageMode);

                // Modes 3, 4 and 5 each get their own holder. Any other mode fails the load before
                // a holder is created, so mAdViewHolder keeps its old value.
                switch (imageMode) {
                    // 单图大图
                    case 3:
                        mAdViewHolder = new SingleImageAdViewHolder(adItem, mTTNativeAd);
                        break;
                    case 4:
                        mAdViewHolder = new ThreeImageAdViewHolder(adItem, mTTNativeAd);
                        break;
                    case 5:
                        mAdViewHolder = new VideoAdViewHolder(adItem, mTTNativeAd);
                        break;
                    default:
                        adItem.onLoadFail(new AdError(3001, "不支持的原生渲染类型"));
                        return;
                }

                // loadData reports from a worker thread. Only the success path moves to the UI
                // thread, because it creates a View there.
                mAdViewHolder.loadData(activity, new LoadDataListener() {
                    @Override
                    public void onLoadFail() {
                        // Releasing the ad and the config callback before reporting the failure
                        // leaves no SDK resources held by a failed item.
                        adItem.destroy();
                        adItem.onLoadFail(new AdError(3001, "加载原生渲染数据失败"));
                    }

                    @Override
                    public void onLoadSuccess() {
                        PluginUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 包含广告容器的布局
                                mExpressRootView = new FrameLayout(activity);
                                // The root takes the express size the host asked for. The holder
                                // later fits its content inside this size in initAdView and
                                // renderAdView.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getExpressViewWidth(), getExpressViewHeight());
                                mExpressRootView.setLayoutParams(layoutParams);

                                adItem.onLoadSuccess(mExpressRootView);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAdLoadedFial(com.bytedance.msdk.api.AdError adError) {
                Log.d(TAG, "FeedAd onAdLoadedFial: code = " + adError.code + ", message = " + adError.message);
                // Maps every SDK failure to plugin code 3001, while keeping the SDK's own code and
                // message for diagnosis.
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                //加载失败
                adItem.destroy();
                adItem.onLoadFail(error);
            }
        });
    }

    public void show(Activity activity) {
        // The order matters: inflate the container, attach it to the root, then render.
        // renderAdView looks up child views inside the container that initAdView inflated.
        View view = mAdViewHolder.initAdView(activity, getExpressViewWidth(), getExpressViewHeight());
        mExpressRootView.addView(view);
        mAdViewHolder.renderAdView(activity);
        // 给广告展示结果
        onShowSuccess();
    }

    @Override
    public void destroy() {
        // The field is copied and cleared before unregistering, so a repeated destroy skips this
        // step.
        if (mSettingConfigCallback != null) {
            TTSettingConfigCallback settingConfigCallback = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(settingConfigCallback);
        }

        if (mExpressRootView != null) {
            // Only the ad view is removed. The root itself stays, since the host received it in
            // onLoadSuccess.
            mExpressRootView.removeAllViews();
        }

        // The same copy-then-clear pattern means the native ad is destroyed at most once.
        if (mTTNativeAd != null) {
            TTNativeAd ad = mTTNativeAd;
            mTTNativeAd = null;
            ad.destroy();
        }
    }

    /**
     * Holders call it from their worker thread once the data has loaded or has failed.
     */
    private interface LoadDataListener {
        public void onLoadSuccess();

        public void onLoadFail();
    }

    /**
     * Shared part of the three layouts. It holds the title, description and action views, loads
     * the action-button bitmap, sizes the container, and registers the views with the SDK.
     * Subclasses supply only the media area. The expected call order is loadData, then initAdView,
     * then renderAdView.
     */
    private static abstract class AdViewHolder {

        /**
         * Created in renderAdView. initMeidaView then adds the media view id to it before
         * bindListener calls build(), so subclasses must register their id inside initMeidaView.
         */
        protected TTViewBinder.Builder mViewBinderBuild;
        TTNativeAd mTTNativeAd;
        AdItem mAdItem;

        ViewGroup mAdContainer;
        TextView mAdTitle;
        TextView mAdDesc;
        ImageView mAdAction;
        Bitmap mAdActionBitmap;
        View mAdMediaView;

        /**
         * Target size computed in initAdView and reused by renderAdView's shrink step.
         */
        int preWidth;
        int preHeight;

        public AdViewHolder(AdItem adItem, TTNativeAd ttNativeAd) {
            mAdItem = adItem;
            mTTNativeAd = ttNativeAd;
        }

        public abstract void loadData(Context context, LoadDataListener loadDataListener);

        public abstract View initMeidaView(Context context);

        public abstract void renderMediaView(Context context);

        /**
         * FutureTarget.get blocks until Glide decodes the drawable, so callers run this off the UI
         * thread. Any exception returns false, which fails the whole load.
         */
        protected boolean loadData(Context context) {
            FutureTarget<Bitmap> launchAction;
            // Interaction type 4 uses the ly_express_download drawable. Every other type uses
            // ly_express_detail.
            if (mTTNativeAd.getInteractionType() != 4) {
                launchAction = Glide.with(context).asBitmap().load(R.drawable.ly_express_detail).submit();
            } else {
                launchAction = Glide.with(context).asBitmap().load(R.drawable.ly_express_download).submit();
            }

            try {
                mAdActionBitmap = launchAction.get();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        public View initAdView(Context context, int expectWidth, int expectHeight) {
            // Limits the width to a 1080:880 aspect. Example: for a 1080x600 request the ratio 1.8
            // exceeds about 1.227, so preHeight=600 and preWidth=1080*600/880=736. A 720x1280
            // request is kept as 720x1280.
            if ((expectWidth / (float) expectHeight) > (1080f / 880f)) {
                // 宽高比超过 1080:880 时按高度计算宽度
                preHeight = expectHeight;
                preWidth = (int) (1080f * preHeight / 880);
            } else {
                preWidth = expectWidth;
                preHeight = expectHeight;
            }
            // Inflated without a parent and attached by show(). Height wraps the content, the
            // container is centred horizontally, and the background is fully transparent.
            mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout._mobrain_express, null, false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(preWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mAdContainer.setLayoutParams(layoutParams);
            mAdContainer.setBackgroundColor(Color.parseColor("#00000000"));
            return mAdContainer;
        }

        public View renderAdView(Context context) {
            // The binder names the same layout and view ids that are filled below, so the SDK and
            // this code refer to the same views.
            mViewBinderBuild = new TTViewBinder.Builder(R.layout._mobrain_express)
                    .titleId(R.id._mobrain_express_title)
                    .decriptionTextId(R.id._mobrain_express_desc)
                    .callToActionId(R.id._mobrain_express_action);

            mAdTitle = mAdContainer.findViewById(R.id._mobrain_express_title);
            mAdTitle.setTextColor(Color.parseColor("#FFFFFF"));
            mAdTitle.setText(mTTNativeAd.getTitle());

            mAdDesc = mAdContainer.findViewById(R.id._mobrain_express_desc);
            mAdDesc.setTextColor(Color.parseColor("#FFFFFF"));
            mAdDesc.setText(mTTNativeAd.getDescription());

            mAdAction = mAdContainer.findViewById(R.id._mobrain_express_action);
            // The action image takes half the container width. It is narrowed again below if the
            // container has to shrink.
            mAdAction.getLayoutParams().width = (int) (preWidth / 2f);
            Glide.with(context).load(mAdActionBitmap).into(mAdAction);

            // Must run before bindListener, because the subclass adds its media id to the binder
            // here.
            mAdMediaView = initMeidaView(context);
            mAdMediaView.setVisibility(View.VISIBLE);

            bindListener(context);

            // 加载广告媒体显示数据
            renderMediaView(context);

            // 广告的总高度超过了，设置的总高度，更新广告容器的总宽高
            mAdContainer.measure(View.MeasureSpec.makeMeasureSpec(preWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            int height = mAdContainer.getMeasuredHeight();
            // Scales the width by preHeight/height so the content fits the height. Example:
            // preWidth 736, preHeight 600, measured 800 gives width 552, an action width of 276,
            // and a 552x600 container, remeasured at 552.
            if (height > preHeight) {
                int width = (int) (preWidth * (preHeight / (float) height));

                mAdAction.getLayoutParams().width = (int) (width / 2f);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdContainer.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = preHeight;
                mAdContainer.setLayoutParams(layoutParams);

                mAdContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            }

            return mAdContainer;
        }

        private void bindListener(Context context) {
            List<View> clickViews = new ArrayList<>();
            // Only the click-area view goes into the click list, and the action image into the
            // creative list. The binder built from mViewBinderBuild goes with them.
            clickViews.add(mAdContainer.findViewById(R.id._mobrain_express_clickArea));

            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(mAdAction);

            mTTNativeAd.registerView(mAdContainer, clickViews, creativeViews, mViewBinderBuild.build());
        }
    }

    /**
     * Used for image mode 3. The media area is a single ImageView filled from the ad's one image
     * URL.
     */
    private static class SingleImageAdViewHolder extends AdViewHolder {

        Bitmap mAdImageBitmap;
        ImageView mAdImageView;

        public SingleImageAdViewHolder(AdItem adItem, TTNativeAd ttNativeAd) {
            super(adItem, ttNativeAd);
        }

        @Override
        public void loadData(final Context context, final LoadDataListener loadDataListener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loads the action bitmap first, then the main image. A null URL or any
                    // exception falls through to onLoadFail.
                    if (loadData(context)) {
                        try {
                            String adImgUrl = mTTNativeAd.getImageUrl();
                            if (adImgUrl != null) {
                                FutureTarget<Bitmap> imageAdBitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(adImgUrl)
                                        .submit();
                                mAdImageBitmap = imageAdBitmap.get();
                                loadDataListener.onLoadSuccess();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    loadDataListener.onLoadFail();
                }
            }).start();
        }

        @Override
        public View initMeidaView(Context context) {
            // Adds the main image id to the binder before bindListener builds it.
            mViewBinderBuild.mainImageId(R.id._mobrain_express_image);
            mAdImageView = mAdContainer.findViewById(R.id._mobrain_express_image);
            return mAdImageView;
        }

        @Override
        public void renderMediaView(Context context) {
            if (mAdImageBitmap != null) {
                Glide.with(context).load(mAdImageBitmap).into(mAdImageView);
            }
        }

    }

    /**
     * Used for image mode 4. The ad must supply exactly three image URLs.
     */
    private static class ThreeImageAdViewHolder extends AdViewHolder {

        ViewGroup mAdImageLayout;
        List<ImageView> mAdImageViewList;
        List<Bitmap> mAdImageBitmapList;

        public ThreeImageAdViewHolder(AdItem adItem, TTNativeAd ttNativeAd) {
            super(adItem, ttNativeAd);
        }

        @Override
        public void loadData(final Context context, final LoadDataListener loadDataListener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (loadData(context)) {
                        try {
                            List<String> adImgUrlList = mTTNativeAd.getImageList();
                            // Any count other than three fails the load. Each bitmap is fetched in
                            // list order, with a blocking get per image.
                            if (adImgUrlList != null && adImgUrlList.size() == 3) {
                                mAdImageBitmapList = new ArrayList<>();
                                for (String imgUrl : adImgUrlList) {
                                    FutureTarget<Bitmap> imageAdBitmap = Glide.with(context)
                                            .asBitmap()
                                            .load(imgUrl)
                                            .submit();
                                    mAdImageBitmapList.add(imageAdBitmap.get());
                                }

                                if (mAdImageBitmapList.size() == 3) {
                                    loadDataListener.onLoadSuccess();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    loadDataListener.onLoadFail();
                }
            }).start();
        }

        @Override
        public View initMeidaView(Context context) {
            // Only the first of the three views is given to the binder as the main image. The
            // other two are filled only by renderMediaView.
            mViewBinderBuild.mainImageId(R.id._mobrain_express_3img_1);
            mAdImageLayout = mAdContainer.findViewById(R.id._mobrain_express_3img);
            mAdImageViewList = new ArrayList<>();
            mAdImageViewList.add(mAdContainer.findViewById(R.id._mobrain_express_3img_1));
            mAdImageViewList.add(mAdContainer.findViewById(R.id._mobrain_express_3img_2));
            mAdImageViewList.add(mAdContainer.findViewById(R.id._mobrain_express_3img_3));
            return mAdImageLayout;
        }

        @Override
        public void renderMediaView(Context context) {
            // Puts bitmap i into view i. The step is skipped entirely if either list is missing or
            // there are fewer bitmaps than views.
            if (mAdImageBitmapList != null && mAdImageViewList != null && mAdImageViewList.size() <= mAdImageBitmapList.size()) {
                for (int i = 0; i < mAdImageViewList.size(); i++) {
                    Glide.with(context).load(mAdImageBitmapList.get(i)).into(mAdImageViewList.get(i));
                }
            }
        }
    }

    /**
     * Used for image mode 5. It loads only the action bitmap, and its media view is given to the
     * binder by id, with nothing drawn into it here.
     */
    private static class VideoAdViewHolder extends AdViewHolder {

        TTMediaView mAdVideoView;

        public VideoAdViewHolder(AdItem adItem, TTNativeAd ttNativeAd) {
            super(adItem, ttNativeAd);
        }

        @Override
        public void loadData(final Context context, final LoadDataListener loadDataListener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (loadData(context)) {
                        loadDataListener.onLoadSuccess();
                    } else {
                        loadDataListener.onLoadFail();
                    }
                }
            }).start();
        }

        @Override
        public View initMeidaView(Context context) {
            // Registers the video container's id as the binder's media view.
            mViewBinderBuild.mediaViewIdId(R.id._mobrain_express_video);
            mAdVideoView = mAdContainer.findViewById(R.id._mobrain_express_video);
            return mAdVideoView;
        }

        @Override
        public void renderMediaView(Context context) {
        }

    }

}
