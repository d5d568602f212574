// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
