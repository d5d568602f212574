/*
 * Carries the project's own error code and message. The ad SDK's code and message are set
 * afterwards when the failure came from the SDK.
 */
package com.ly.child.ads;

/**
 * An ad failure: the SDK's own code and message travel beside this project's code.
 */
public class AdError {
    private final int mCode;
    private final String mMsg;
    /**
     * Not final: these stay 0 and null until setSdkCode and setSdkMsg are called.
     */
    private int mSdkCode;
    private String mSdkMsg;

    public AdError(int code) {
        this(code, null);
    }

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public int getSdkCode() {
        return mSdkCode;
    }

    public void setSdkCode(int sdkCode) {
        mSdkCode = sdkCode;
    }

    public String getSdkMsg() {
        return mSdkMsg;
    }

    public void setSdkMsg(String sdkMsg) {
        mSdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        String msg = mMsg == null ? "" : mMsg;
        // The SDK part appears only when the SDK message is set. Code 3 with message "load" and
        // SDK 40001 "no ad" gives "load(40001: no ad)"; without the SDK message it gives just
        // "load".
        return mSdkMsg == null ? msg : msg + "(" + mSdkCode + ": " + mSdkMsg + ")";
    }
}
