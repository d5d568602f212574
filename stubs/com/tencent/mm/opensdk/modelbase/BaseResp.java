// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** toBundle and fromBundle round-trip every field; toBundle also writes getType(), which WXAPIFactory reads. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wx_resp_type", getType());
        bundle.putInt("_wx_resp_err_code", errCode);
        bundle.putString("_wx_resp_err_str", errStr);
        bundle.putString("_wx_resp_transaction", transaction);
        bundle.putString("_wx_resp_open_id", openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wx_resp_err_code");
        errStr = bundle.getString("_wx_resp_err_str");
        transaction = bundle.getString("_wx_resp_transaction");
        openId = bundle.getString("_wx_resp_open_id");
    }
}
