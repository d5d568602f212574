// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * With no WeChat app here, sendReq answers a sign-in request itself the way WeChat does: it starts
 * the app's own <package>.wxapi.WXEntryActivity with the reply in the intent's extras.
 */
public final class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean mRegistered;

            @Override
            public boolean registerApp(String appId) {
                if (TextUtils.isEmpty(appId)) {
                    return false;
                }
                return mRegistered = true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!mRegistered || context == null || !(req instanceof SendAuth.Req authReq)) {
                    return false;
                }
                // Unlike WeChat, which replies only after the user agrees, this stub replies at
                // once with a random code and a fixed lang and country.
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = UUID.randomUUID().toString().replace("-", "");
                resp.state = authReq.state;
                resp.lang = "zh_CN";
                resp.country = "CN";
                Bundle bundle = new Bundle();
                resp.toBundle(bundle);
                String packageName = context.getPackageName();
                context.startActivity(new Intent().putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity")));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null || handler == null ? null : intent.getExtras();
                SendAuth.Resp resp = new SendAuth.Resp();
                // Sign-in is the only reply this stand-in knows.
                if (extras == null || extras.getInt("_wx_resp_type") != resp.getType()) {
                    return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
