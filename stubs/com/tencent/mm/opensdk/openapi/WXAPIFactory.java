// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Makes the IWXAPI. There is no WeChat app here, so sendReq answers a sign-in request itself, the
 * way WeChat does: it starts the app's own <package>.wxapi.WXEntryActivity with the reply in the
 * intent's extras.
 */
public final class WXAPIFactory {

    // The key BaseResp.toBundle writes the reply's type under.
    private static final String KEY_RESP_TYPE = "_wx_resp_type";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }

    private static final class StandInWXAPI implements IWXAPI {

        private final Context mContext;
        private String mRegisteredAppId;

        StandInWXAPI(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.length() == 0) {
                return false;
            }
            mRegisteredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (mRegisteredAppId == null || mContext == null || !(req instanceof SendAuth.Req)) {
                return false;
            }
            SendAuth.Req authReq = (SendAuth.Req) req;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.transaction = authReq.transaction;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            resp.state = authReq.state;
            resp.lang = "zh_CN";
            resp.country = "CN";

            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            String packageName = mContext.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(KEY_RESP_TYPE)) {
                return false;
            }
            // Sign-in is the only reply this stand-in knows.
            if (extras.getInt(KEY_RESP_TYPE) != new SendAuth.Resp().getType()) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
