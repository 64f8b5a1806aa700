// Stand-in for the Tencent IM SDK (not served by any registry): result callback of the
// in-process IM replacement.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
