// Stand-in for the Tencent IM SDK (not served by any registry): log level recorded in the
// SDK config.
package com.tencent.imsdk;

public enum TIMLogLevel {
    DEBUG
}
