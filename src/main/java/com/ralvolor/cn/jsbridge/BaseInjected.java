package com.ralvolor.cn.jsbridge;

/**
 * Base of the objects a page reaches through XWalkWebView's prompt bridge. Their public methods of
 * the shapes InjectedUtils accepts are the page's API.
 */
public abstract class BaseInjected {
}
