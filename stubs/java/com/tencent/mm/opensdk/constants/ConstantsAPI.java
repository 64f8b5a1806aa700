// Stand-in for the WeChat open SDK's ConstantsAPI (the SDK is not served by any registry).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
}
