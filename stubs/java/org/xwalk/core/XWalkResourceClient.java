// Stand-in for Crosswalk's XWalkResourceClient (Crosswalk is not served by any registry): page
// loading events; XWalkView calls it from the platform WebViewClient.
package org.xwalk.core;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
    }

    public void onLoadStarted(XWalkView view, String url) {
    }

    public void onLoadFinished(XWalkView view, String url) {
    }

    /** Not overridden: the view loads the url itself. */
    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }

    public void doUpdateVisitedHistory(XWalkView view, String url, boolean isReload) {
    }
}
