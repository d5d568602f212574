// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * The n-th native ad handed out: image mode 3 (single image), 4 (three images) or 5 (video) in
 * turn, interaction type 4 or 3 in turn. Icon and images are data: URLs of an 8x8 blue PNG.
 */
public class TTNativeAd {
    private static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMwnvkfK2IYWhIAo1xywQnsJsYAAAAASUVORK5CYII=";

    private final int mSerial;

    TTNativeAd(int serial) {
        mSerial = serial;
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return 3 + mSerial % 3;
    }

    public int getInteractionType() {
        return mSerial % 2 == 0 ? 4 : 3;
    }

    public String getTitle() {
        return "Stand-in ad " + mSerial;
    }

    public String getDescription() {
        return "Description of stand-in ad " + mSerial;
    }

    public String getIconUrl() {
        return IMAGE_URL;
    }

    public String getImageUrl() {
        return IMAGE_URL;
    }

    public int getImageWidth() {
        return 640;
    }

    public int getImageHeight() {
        return 320;
    }

    public List<String> getImageList() {
        return Collections.nCopies(getAdImageMode() == 4 ? 3 : 1, IMAGE_URL);
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             TTViewBinder viewBinder) {
        Log.d("TTNativeAd", "registerView: " + getTitle());
    }

    public void onPause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
