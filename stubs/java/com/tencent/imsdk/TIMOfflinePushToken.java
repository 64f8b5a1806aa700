// Stand-in for the Tencent IM SDK (not served by any registry): a vendor push token with its
// certificate id, recorded by TIMManager.setOfflinePushToken.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
