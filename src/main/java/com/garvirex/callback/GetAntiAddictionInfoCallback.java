package com.garvirex.callback;

/**
 * The anti-addiction info, or why there is none.
 */
public interface GetAntiAddictionInfoCallback {
    /**
     * When success is false, info holds the reason instead of the info.
     */
    void onResult(boolean success, String info);
}
