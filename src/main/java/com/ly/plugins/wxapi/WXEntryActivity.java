/*
 * Takes WeChat's return intent, on a fresh launch or on a reused instance through onNewIntent. It
 * passes the intent to the WXApi singleton and finishes each time, so no screen stays open.
 */
package com.ly.plugins.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ly.plugins.adapter.WXApi;

/**
 * WeChat answers the app here; the answer goes on to WXApi.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApi.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXApi.getInstance().handleIntent(intent);
        finish();
    }
}
