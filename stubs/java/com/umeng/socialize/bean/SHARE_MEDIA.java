// Stand-in for Umeng share's platform names (com.umeng.socialize), which no registry serves: the
// platforms the app's code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
