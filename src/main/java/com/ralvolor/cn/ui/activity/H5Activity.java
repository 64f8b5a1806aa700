/*
 * Shows a web page in the XWalkWebView, with the routed title in the title bar. The url and title
 * arrive through ARouter field injection. initData closes the activity at once when no url was
 * passed.
 */
package com.ralvolor.cn.ui.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.jsbridge.XWalkWebView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;

@Route(path = "/App/yimeika/h5")
public class H5Activity extends BaseActivity {
  @BindView(R.id.title_bar)
  TitleBarLayout titleBar;
  @BindView(R.id.web_view)
  XWalkWebView webView;
  /**
   * Left non-private so the router's injector can assign it directly from the "url" extra.
   */
  @Autowired
  public String url;
  @Autowired
  public String title;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_h5;
  }

  @Override
  protected void initData() {
    // A null or empty url finishes the activity before the title is set or anything is loaded; the
    // return keeps the later lines from running on a finishing activity.
    if (StringUtils.isEmpty(url)) {
      finish();
      return;
    }
    titleBar.setTitle(title);
    webView.loadUrl(url);
  }

  @Override
  public void onResult(Object data, String tag) {

  }

  @Override
  public void onStatus(String state, String status) {

  }

  @Override
  protected void initView() {
    // Switches the status bar to light mode, so its icons stay readable on a light title bar.
    StatusBarUtils.setLightMode(mActivity, true);
  }
}
