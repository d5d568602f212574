// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One self-rendered native ad from TTUnifiedNativeAd. Its icon and images are data: URLs of a
 * small embedded PNG. Image mode 3 (single image) uses getImageUrl, mode 4 (group) has exactly
 * three URLs in getImageList, mode 5 is video (still with a cover image URL). registerView only
 * keeps what it is given; destroy() drops it.
 */
public class TTNativeAd {

    private static final String TAG = "TTNativeAd";

    /** An 8x8 solid blue PNG. */
    private static final String PNG_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMwnvkfK2IYWhIAo1xywQnsJsYAAAAASUVORK5CYII=";
    private static final String IMAGE_URL = "data:image/png;base64," + PNG_BASE64;

    /** Nominal size reported for the images; the embedded PNG itself is 8x8 and scales. */
    private static final int IMAGE_WIDTH = 640;
    private static final int IMAGE_HEIGHT = 320;

    private final String mTitle;
    private final String mDescription;
    private final int mImageMode;
    private final int mInteractionType;
    private final List<String> mImageList;

    private ViewGroup mContainer;
    private List<View> mClickViews;
    private List<View> mCreativeViews;
    private TTViewBinder mViewBinder;

    TTNativeAd(int serial, int imageMode, int interactionType) {
        mTitle = "Stand-in ad " + serial;
        mDescription = "Description of stand-in ad " + serial;
        mImageMode = imageMode;
        mInteractionType = interactionType;
        List<String> images = new ArrayList<>();
        int imageCount = imageMode == 4 ? 3 : 1;
        for (int i = 0; i < imageCount; i++) {
            images.add(IMAGE_URL);
        }
        mImageList = Collections.unmodifiableList(images);
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return mImageMode;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIconUrl() {
        return IMAGE_URL;
    }

    public String getImageUrl() {
        return IMAGE_URL;
    }

    public int getImageWidth() {
        return IMAGE_WIDTH;
    }

    public int getImageHeight() {
        return IMAGE_HEIGHT;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             TTViewBinder viewBinder) {
        mContainer = container;
        mClickViews = clickViews;
        mCreativeViews = creativeViews;
        mViewBinder = viewBinder;
        Log.d(TAG, "registerView: " + mTitle);
    }

    public void onPause() {
    }

    public void resume() {
    }

    public void destroy() {
        mContainer = null;
        mClickViews = null;
        mCreativeViews = null;
        mViewBinder = null;
    }
}
