// Stand-in for the OPPO push SDK app message (not served by any registry): holds the content,
// set by whoever delivers it as the push service would (none runs here).
package com.coloros.mcssdk.mode;

public class AppMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
