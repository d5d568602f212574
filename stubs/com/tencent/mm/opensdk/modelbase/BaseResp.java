// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * A reply from WeChat. toBundle and fromBundle round-trip every field, so a reply can travel in an
 * Intent's extras; the type is written too, so the reader knows which reply class to build.
 */
public abstract class BaseResp {

    // WXAPIFactory reads this key too, to tell whether an intent carries a reply.
    private static final String KEY_TYPE = "_wx_resp_type";
    private static final String KEY_ERR_CODE = "_wx_resp_err_code";
    private static final String KEY_ERR_STR = "_wx_resp_err_str";
    private static final String KEY_TRANSACTION = "_wx_resp_transaction";
    private static final String KEY_OPEN_ID = "_wx_resp_open_id";

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }
}
