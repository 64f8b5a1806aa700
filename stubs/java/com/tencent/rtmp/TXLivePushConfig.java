// Stand-in for Tencent LiteAV's TXLivePushConfig (not served by any registry): the screen only
// creates one with the defaults and hands it to the pusher.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
