// Stand-in for the Tencent IM SDK (not served by any registry): conversation kinds of the
// in-process IM replacement.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
