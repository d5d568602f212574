// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat sign-in (authorisation) request and its reply.
 */
public final class SendAuth {

    // getType() of both Req and Resp.
    private static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {

        private static final String KEY_CODE = "_wx_auth_code";
        private static final String KEY_STATE = "_wx_auth_state";
        private static final String KEY_LANG = "_wx_auth_lang";
        private static final String KEY_COUNTRY = "_wx_auth_country";

        public String code;
        public String state;
        public String lang;
        public String country;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
            bundle.putString(KEY_STATE, state);
            bundle.putString(KEY_LANG, lang);
            bundle.putString(KEY_COUNTRY, country);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
            state = bundle.getString(KEY_STATE);
            lang = bundle.getString(KEY_LANG);
            country = bundle.getString(KEY_COUNTRY);
        }
    }
}
