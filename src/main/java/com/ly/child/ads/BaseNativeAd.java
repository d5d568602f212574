/*
 * Shared state and helpers for native ads. The game passes its views in through registerView and
 * registerIcon. A subclass then builds the media with createSingleImageMedia or
 * createGroupImageMedia, which add views to the registered media container and load images with
 * Glide. The getters hand the views back to the game. destroy takes the media view out and empties
 * the root view.
 */
package com.ly.child.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garvirex.bridge.IAdsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad drawn in the game's own views: registerView and registerIcon hand them in, render
 * wraps them in the ad source's root view and fills the media container.
 */
public abstract class BaseNativeAd implements IAdsApi.INativeAd {

    /**
     * Set only by subclasses; null until then, and emptied by destroy.
     */
    protected ViewGroup mAdView;
    protected FrameLayout mAdContainer;
    protected FrameLayout mLogoContainer;
    protected FrameLayout mMediaContainer;
    protected ImageView mIconImageView;
    protected List<View> mClickableViews;
    protected List<View> mActionViewList;
    /**
     * Set only by subclasses. The two media helpers return their view but do not store it here, so
     * destroy removes media only when a subclass assigned this field.
     */
    protected View mMediaView;
    protected ImageView mSingleImageView;
    protected List<ImageView> mGroupImageViewList;
    protected View mVideoView;

    @Override
    public View getMediaView() {
        return mMediaView;
    }

    @Override
    public View getLogoView() {
        // Returns the container the game registered for the logo, not a view this class creates.
        return mLogoContainer;
    }

    @Override
    public View getIconView() {
        return mIconImageView;
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public void registerIcon(ImageView adIconView) {
        mIconImageView = adIconView;
    }

    @Override
    public void registerView(FrameLayout parent, FrameLayout logoLayout, FrameLayout mediaLayout,
                             List<View> clickViews, List<View> creativeView) {
        // Only stores the references and binds no clicks. The media helpers need this call first,
        // because they add into mMediaContainer.
        mAdContainer = parent;
        mLogoContainer = logoLayout;
        mMediaContainer = mediaLayout;
        mClickableViews = clickViews;
        mActionViewList = creativeView;
    }

    protected View createSingleImageMedia(Context context) {
        mSingleImageView = new ImageView(context);
        // Full width with wrap-content height, so the height follows the loaded picture.
        mMediaContainer.addView(mSingleImageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        loadImage(context, getImageUrl(), mSingleImageView);
        return mSingleImageView;
    }

    protected View createGroupImageMedia(Context context) {
        LinearLayout layout = new LinearLayout(context);
        mGroupImageViewList = new ArrayList<>();
        List<String> urls = getImageUrlList();
        // A null list still adds an empty row to the container.
        if (urls != null) {
            for (String url : urls) {
                ImageView imageView = new ImageView(context);
                // Width 0 with weight 1 gives each image an equal share of the row; with three
                // URLs, each takes a third.
                layout.addView(imageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                loadImage(context, url, imageView);
                mGroupImageViewList.add(imageView);
            }
        }
        mMediaContainer.addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void loadImage(Context context, String url, ImageView imageView) {
        // A null URL leaves the image view blank instead of reaching Glide.
        if (url != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void destroy() {
        // Each step is skipped when its view was never set, so calling destroy early does nothing.
        if (mMediaContainer != null && mMediaView != null) {
            mMediaContainer.removeView(mMediaView);
        }
        if (mAdView != null) {
            mAdView.removeAllViews();
        }
    }
}
