// Stand-in for the OPPO push SDK app message (not served by any registry): holds the content.
package com.coloros.mcssdk.mode;

public class AppMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
