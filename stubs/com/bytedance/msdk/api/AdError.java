// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

import android.text.TextUtils;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error (40006) every load answers for an empty or null placement id; null for any other. */
    public static AdError ofPlacementId(String id) {
        return TextUtils.isEmpty(id)
                ? new AdError(40006, "empty placement id: " + (id == null ? "null" : "\"" + id + "\"")) : null;
    }
}
