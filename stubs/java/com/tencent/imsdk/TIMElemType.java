// Stand-in for the Tencent IM SDK (not served by any registry): message element kinds.
package com.tencent.imsdk;

public enum TIMElemType {
    Text
}
