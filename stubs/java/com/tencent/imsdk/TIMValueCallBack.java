// Stand-in for the Tencent IM SDK (not served by any registry): result callback carrying a
// value, used by the in-process IM replacement.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
