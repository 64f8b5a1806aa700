// Stand-in for the WeChat open SDK's BaseReq (the SDK is not served by any registry).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
