package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;

/**
 * The home screen: the web shell on the home page (or the url it is opened with), with back to the
 * index and double-back exit.
 */
@Route(path = "/App/ralvolor/main")
public class MainActivity extends XWalkWebViewActivity {
}
