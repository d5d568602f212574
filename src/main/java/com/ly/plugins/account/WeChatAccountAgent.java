/*
 * Runs a two-step WeChat login against a backend. login asks the server for the WeChat app id,
 * scope and state, registers the WeChat API with that app id and sends an auth request. WeChat
 * then calls back onResp, which posts the returned auth code plus the cached app id and scope to a
 * second endpoint and turns the reply into a LoginInfo. init must run first so this object is the
 * registered handler that receives onResp, and login must succeed before onResp so wx_appid and
 * wx_scope are filled. Every failure path ends in onLoginFail with a user-facing message.
 */
package com.ly.plugins.account;

import android.app.Activity;

import com.ly.child.BaseAccountAgent;
import com.ly.child.account.LoginInfo;
import com.ly.plugins.adapter.WXApi;
import com.ly.utils.AppInfoUtil;
import com.ly.utils.HttpClient;
import com.ly.utils.HttpResponse;
import com.ly.utils.JsonModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAccountAgent extends BaseAccountAgent implements IWXAPIEventHandler {

    /**
     * Created lazily by getInstance and then reused, so the fields cached by login stay available
     * to onResp.
     */
    private static WeChatAccountAgent mInstance = null;

    public static WeChatAccountAgent getInstance() {
        if (mInstance == null) {
            mInstance = new WeChatAccountAgent();
        }
        return mInstance;
    }

    @Override
    public String getAccountPlatform() {
        return "wx";
    }

    @Override
    public void init(Activity activity) {
        // Registers this object with WXApi under key 1 so WeChat responses are routed to onResp.
        WXApi.getInstance().regWXHandler(1, this);
        onInitSuccess();
    }

    @Override
    public void login(final Activity activity) {
        // If the JSON cannot be built, body stays null and the request is still sent with it.
        String body = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("device_id", AppInfoUtil.getDeviceId());
            jo.put("app_id", AppInfoUtil.getAppId());
            jo.put("project_id", AppInfoUtil.getAppProjectId());
            jo.put("channel_id", AppInfoUtil.getAppChannelId());
            jo.put("pac_name", AppInfoUtil.getPackageName());
            body = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Debug builds talk to a different host than release builds, on the same path.
        String url = AppInfoUtil.isDebug() ? "http://192.168.2.229:10801/login/get_wx_param"
                : "https://login.example/login/get_wx_param";
        HttpClient httpClient = new HttpClient();
        httpClient.postAsync(url, body, new HttpClient.HttpCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                // Only HTTP 200 goes on to parse the body; any other code is reported as a network
                // problem.
                if (response.getCode() == 200) {
                    try {
                        // Parse errors and missing keys, where getString throws, land in the catch
                        // below and are reported as a server error.
                        JsonModel jsonModel = JsonModel.parseJson(response.getBody());
                        if (jsonModel.isSuccess()) {
                            JSONObject jo = jsonModel.getData();
                            // Kept in fields because onResp needs them for the second request.
                            wx_appid = jo.getString("wx_appid");
                            wx_scope = jo.getString("wx_scope");
                            String wx_state = jo.getString("wx_state");
                            // If registration fails, no auth request is sent and the login ends
                            // here.
                            if (!WXApi.getInstance().register(activity, wx_appid)) {
                                onLoginFail("登录失败，微信组件初始化失败");
                                return;
                            }
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = wx_scope;
                            req.state = wx_state;
                            // The result does not come back here; WeChat delivers it later through
                            // onResp.
                            WXApi.getInstance().getIWXAPI().sendReq(req);
                        } else {
                            onLoginFail("登录失败，服务器异常，请稍后再试");
                        }
                    } catch (Throwable ex) {
                        onLoginFail("登录失败，服务器异常，请稍后再试");
                    }
                } else {
                    onLoginFail("登录失败，请检查网络连接");
                }
            }
        });
    }

    @Override
    public void loginout(Activity activity) {

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
    /**
     * Written by the login callback and read by onResp. If either is still null, JSONObject.put
     * drops that key from the body.
     */
    private String wx_appid;
    private String wx_scope;
    @Override
    public void onResp(BaseResp baseResp) {
        SendAuth.Resp localAuthResp = (SendAuth.Resp) baseResp;
        // A null response or any nonzero errCode ends the login before the second request.
        if (null == localAuthResp || localAuthResp.errCode != 0) {
            onLoginFail("微信登录授权失败");
            return;
        }

        String body = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("device_id", AppInfoUtil.getDeviceId());
            jo.put("app_id", AppInfoUtil.getAppId());
            jo.put("project_id", AppInfoUtil.getAppProjectId());
            jo.put("channel_id", AppInfoUtil.getAppChannelId());
            jo.put("pac_name", AppInfoUtil.getPackageName());
            jo.put("wx_appid", wx_appid);
            jo.put("wx_scope", wx_scope);
            jo.put("wx_state", localAuthResp.state);
            jo.put("wx_code", localAuthResp.code);
            jo.put("wx_lang", localAuthResp.lang);
            jo.put("wx_country", localAuthResp.country);
            body = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = AppInfoUtil.isDebug() ? "http://192.168.2.229:10801/login/get_wx_login_user"
                : "https://login.example/login/get_wx_login_user";
        HttpClient httpClient = new HttpClient();
        httpClient.postAsync(url, body, new HttpClient.HttpCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                if (response.getCode() == 200) {
                    try {
                        JsonModel jsonModel = JsonModel.parseJson(response.getBody());
                        if (jsonModel.isSuccess()) {
                            JSONObject jo = jsonModel.getData();
                            // timestamp and openId are required and throw into the catch if
                            // missing, while a missing token becomes an empty string.
                            int timestamp = jo.getInt("timestamp");
                            String token = jo.optString("token", "");
                            String openId = jo.getString("openId");
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setTimestamp(timestamp);
                            loginInfo.setToken(token);
                            loginInfo.setOpenId(openId);
                            onLoginSuccess(loginInfo);
                        } else {
                            // On a server-side failure, the server's own message is shown instead
                            // of a fixed one.
                            onLoginFail(jsonModel.getMsg());
                        }
                    } catch (Throwable ex) {
                        onLoginFail("登录失败，服务器异常，请稍后再试");
                    }
                } else {
                    onLoginFail("登录失败，请检查网络连接");
                }
            }
        });
    }

}
