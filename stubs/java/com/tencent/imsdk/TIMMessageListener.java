// Stand-in for the Tencent IM SDK (not served by any registry): receives messages delivered
// by the in-process IM replacement; returning true stops delivery to later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> messages);
}
