/*
 * Parses a login-server reply into its integer code, its optional message and its optional data
 * object. The reply counts as a success only when the code is 0.
 */
package com.ly.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the login server: {"code":0,"msg":"...","data":{...}}, a success when code is 0.
 */
public class JsonModel {
    private final int mCode;
    private final String mMsg;
    private final JSONObject mData;

    private JsonModel(int code, String msg, JSONObject data) {
        mCode = code;
        mMsg = msg;
        mData = data;
    }

    public static JsonModel parseJson(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        // getInt throws JSONException when code is missing or not numeric. optString gives an
        // empty string for a missing msg, and optJSONObject gives null for missing data.
        return new JsonModel(jo.getInt("code"), jo.optString("msg"), jo.optJSONObject("data"));
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    public JSONObject getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }
}
