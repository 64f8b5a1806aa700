// Stand-in for Crosswalk's XWalkJavascriptResult (Crosswalk is not served by any registry): the
// answer to a page's alert or prompt.
package org.xwalk.core;

public interface XWalkJavascriptResult {

    void confirm();

    void confirmWithResult(String result);

    void cancel();
}
