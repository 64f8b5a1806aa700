// Stand-in for the Tencent IM SDK (not served by any registry): group settings of the user
// config; holds no options here.
package com.tencent.imsdk;

public class TIMGroupSettings {
}
