/*
 * Plain holder of a login's timestamp, token and openId. The openId is what
 * BaseAccountAgent.onLoginSuccess records for getLoginOpenId.
 */
package com.ly.child.account;

/**
 * The result of a successful login.
 */
public class LoginInfo {
    /**
     * An int holds at most 2147483647, so a value in seconds fits but one in milliseconds
     * overflows.
     */
    private int mTimestamp;
    private String mToken;
    private String mOpenId;

    public int getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(int timestamp) {
        mTimestamp = timestamp;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
