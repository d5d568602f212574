/*
 * Adapts one SDK native ad to the framework's native ad model. Most getters pass SDK fields
 * straight through, and two of them translate SDK codes into the framework's numbering. render
 * wraps the base class's ad container in a TTNativeAdView, assigns ids to the logo, image or video
 * views and registers them with the SDK through a view binder. The base class's view fields must
 * therefore be filled before render is called. pause, resume and destroy forward lifecycle events
 * to the SDK ad, and destroy also nulls that ad, so no getter may be called after destroy.
 */
package com.ly.plugins.aa.mobrain;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.ly.child.ads.BaseNativeAd;

import java.util.List;

public class MobrainNativeAd extends BaseNativeAd {

    public static final String TAG = "MobrainAdsTAG";

    private TTNativeAd mTTNativeAd;

    public MobrainNativeAd(TTNativeAd ttNativeAd) {
        mTTNativeAd = ttNativeAd;
    }

    @Override
    public int getNativeAdType() {
        // Interaction types map 2→1, 3→3, 4→2 and 5→4; any other value, for example 1, returns 0.
        int type = mTTNativeAd.getInteractionType();
        if (type == 2) {
            return 1;
        } else if (type == 3) {
            return 3;
        } else if (type == 4) {
            return 2;
        } else if (type == 5) {
            return 4;
        }
        return 0;
    }

    @Override
    public String getTitle() {
        return mTTNativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return mTTNativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mTTNativeAd.getIconUrl();
    }

    @Override
    public int getMediaType() {
        // Image modes 3, 4 and 5 become 1, 2 and 3, so mode 4 returns 2; every other mode returns
        // 0.
        int type = mTTNativeAd.getAdImageMode();
        if (type == 3) {
            return 1;
        } else if (type == 4) {
            return 2;
        } else if (type == 5) {
            return 3;
        }
        return 0;
    }

    @Override
    public String getImageUrl() {
        return mTTNativeAd.getImageUrl();
    }

    @Override
    public int getImageWidth() {
        return mTTNativeAd.getImageWidth();
    }

    @Override
    public int getImageHeight() {
        return mTTNativeAd.getImageHeight();
    }

    @Override
    public List<String> getImageUrlList() {
        return mTTNativeAd.getImageList();
    }

    @Override
    public View render(Context context) {
        // The SDK view wraps the framework container, which fills it, and gets a fresh id so the
        // binder can refer to it.
        mAdView = new TTNativeAdView(context);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mAdView.addView(mAdContainer, containerLp);
        mAdView.setId(View.generateViewId());

        // The binder receives NO_ID when no logo container was supplied.
        int logoLayoutId = View.NO_ID;
        if (mLogoContainer != null) {
            logoLayoutId = mLogoContainer.getId();
            // A logo container without an id is given one so it can be bound.
            if (logoLayoutId == View.NO_ID) {
                mLogoContainer.setId(View.generateViewId());
                logoLayoutId = mLogoContainer.getId();
            }
        }

        TTViewBinder.Builder viewBinder = new TTViewBinder.Builder(mAdView.getId())
                .logoLayoutId(logoLayoutId);

        // The icon is loaded with Glide instead of through the binder; a null URL leaves the image
        // view untouched.
        if (mIconImageView != null) {
            if (getIconUrl() != null) {
                Glide.with(context).load(getIconUrl()).into(mIconImageView);
            }
        }

        if (mMediaContainer != null) {
            // The branch uses the raw SDK mode, not getMediaType, so 3, 4 and 5 here match
            // getMediaType's 1, 2 and 3.
            int mediaType = mTTNativeAd.getAdImageMode();
            if (mediaType == 3) {
                // 图片
                mMediaView = createSingleImageMedia(context);
                mSingleImageView.setId(View.generateViewId());
                viewBinder.mainImageId(mSingleImageView.getId());
            } else if (mediaType == 4) {
                // 多图
                mMediaView = createGroupImageMedia(context);

                // A null or empty image list binds no main image at all.
                if (mGroupImageViewList != null && mGroupImageViewList.size() > 0) {
                    // 只处理第一张
                    mGroupImageViewList.get(0).setId(View.generateViewId());
                    viewBinder.mainImageId(mGroupImageViewList.get(0).getId());
                }
            } else if (mediaType == 5) {
                // 视频
                mMediaView = mVideoView = new TTMediaView(context);
                // The video view fills the container's width and wraps its height.
                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mMediaContainer.addView(mVideoView, videoLp);
                mVideoView.setId(View.generateViewId());
                viewBinder.mediaViewIdId(mVideoView.getId());
            }
        }

        // Registration reads the ids assigned above, so it must come after every setId; the
        // clickable and action view lists come from the base class.
        mTTNativeAd.registerView(mAdView, mClickableViews, mActionViewList, viewBinder.build());

        return mAdView;
    }

    @Override
    public void pause() {
        if (mTTNativeAd != null) {
            mTTNativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (mTTNativeAd != null) {
            mTTNativeAd.resume();
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the SDK ad is then cleared before its destroy, so a second call
        // skips it.
        super.destroy();

        if (mTTNativeAd != null) {
            TTNativeAd tmp = mTTNativeAd;
            mTTNativeAd = null;
            tmp.destroy();
        }
    }

}
