// Stand-in for Crosswalk's XWalkUIClient (Crosswalk is not served by any registry): the page's
// dialogs, console and file input; XWalkView calls it from the platform WebChromeClient.
package org.xwalk.core;

import android.net.Uri;
import android.webkit.ValueCallback;

public class XWalkUIClient {

    public enum ConsoleMessageType {
        DEBUG,
        ERROR,
        LOG,
        INFO,
        WARNING
    }

    public XWalkUIClient(XWalkView view) {
    }

    /** Not handled: the page's own default applies. */
    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
                                    ConsoleMessageType type) {
        return false;
    }

    /** Not handled: the page's own default applies. */
    public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue,
                              XWalkJavascriptResult result) {
        return false;
    }

    /** Not handled: the page's own default applies. */
    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }

    /** No chooser: answers with no file. */
    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {
        uploadFile.onReceiveValue(null);
    }
}
