package com.ly.child.ads;

import android.view.View;

/**
 * An express feed ad of a given size. Its load ends with the root view that openExpressAd puts
 * into the game's container before show fills it.
 */
public abstract class BaseNativeExpressAdItem extends AdItem {

    private View mExpressView;

    public BaseNativeExpressAdItem(AdParam adParam) {
        super(adParam);
    }

    public int getExpressViewWidth() {
        return getAdParam().getExpressWidth();
    }

    public int getExpressViewHeight() {
        return getAdParam().getExpressHeight();
    }

    public View getExpressView() {
        return mExpressView;
    }

    public void onLoadSuccess(View expressView) {
        // Stores the view before reporting, so the listener can fetch it with getExpressView. A
        // subclass calling the bare onLoadSuccess leaves the view null.
        mExpressView = expressView;
        onLoadSuccess();
    }
}
