// Stand-in for the vivo push SDK notification (not served by any registry): a plain holder,
// filled in by whoever delivers it as the push service would (none runs here).
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {

    private long msgId;
    private String skipContent;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
