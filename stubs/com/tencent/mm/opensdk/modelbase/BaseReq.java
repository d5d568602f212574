// Stand-in for the WeChat open SDK (sign-in service, not available here): only the members this project calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
