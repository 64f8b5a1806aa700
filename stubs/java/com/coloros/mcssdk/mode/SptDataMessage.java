// Stand-in for the OPPO push SDK pass-through message (not served by any registry): holds
// the content.
package com.coloros.mcssdk.mode;

public class SptDataMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
