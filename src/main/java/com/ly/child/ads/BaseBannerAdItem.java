package com.ly.child.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A banner: its view is shown at the bottom of the activity's content.
 */
public abstract class BaseBannerAdItem extends AdItem {

    private View mBannerView;

    public BaseBannerAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void showBannerAdView(Activity activity, View bannerView) {
        // Removes any banner this item showed before, so showing again replaces the view instead
        // of stacking a second one.
        removeBannerAdView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mBannerView = bannerView;
    }

    protected void removeBannerAdView() {
        // Checks the parent, since the view may already be detached; the field is cleared either
        // way.
        if (mBannerView != null && mBannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }
}
