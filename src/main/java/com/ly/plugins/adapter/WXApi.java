/*
 * Process-wide singleton around the WeChat IWXAPI. register creates the API and registers it for
 * an app id, and features add one IWXAPIEventHandler per request or response type with
 * regWXHandler. WXEntryActivity passes intents to handleIntent, and the API decodes them and calls
 * onReq or onResp here. These route to the handler for that type and drop types that have none.
 */
package com.ly.plugins.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API and hands each answer of WeChat to the handler registered for its type.
 */
public class WXApi implements IWXAPIEventHandler {

    /**
     * Created lazily on the first getInstance call.
     */
    private static WXApi mInstance;

    /**
     * Keyed by the int type of BaseReq or BaseResp; registering a type again replaces the earlier
     * handler.
     */
    private final SparseArray<IWXAPIEventHandler> mHandlers = new SparseArray<>();
    private IWXAPI mIWXAPI;

    public static WXApi getInstance() {
        if (mInstance == null) {
            mInstance = new WXApi();
        }
        return mInstance;
    }

    public void regWXHandler(int type, IWXAPIEventHandler handler) {
        mHandlers.put(type, handler);
    }

    public boolean register(Activity activity, String appId) {
        // The application context keeps the API from holding the activity; the final true asks the
        // SDK to check the app signature.
        mIWXAPI = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        return mIWXAPI.registerApp(appId);
    }

    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }

    // WeChat answers through the app's WXEntryActivity, which hands its intent here.
    public void handleIntent(Intent intent) {
        // Before register the API is null and the intent is ignored.
        if (mIWXAPI != null) {
            mIWXAPI.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        IWXAPIEventHandler handler = mHandlers.get(baseReq.getType());
        if (handler != null) {
            handler.onReq(baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        IWXAPIEventHandler handler = mHandlers.get(baseResp.getType());
        if (handler != null) {
            handler.onResp(baseResp);
        }
    }
}
