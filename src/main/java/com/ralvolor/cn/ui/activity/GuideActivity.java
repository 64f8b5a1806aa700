/*
 * Runs the first-launch guide: a ViewPager over three drawable pages, with a start button that
 * appears only on the last page. initData builds the page list and adapter. Page selection toggles
 * the button. A click on the start button records that the guide was seen and opens the main
 * screen. initView separately offers to open the push settings when notifications are disabled.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.ui.adapter.GuidePagerAdapter;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.PushSettingsHelper;
import com.ralvolor.cn.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/App/ralvolor/guide")
public class GuideActivity extends BaseActivity {

  @BindView(R.id.vp_guide)
  ViewPager mVpGuide;
  @BindView(R.id.btn_start)
  View btnStart;
  /**
   * Drawable resource ids of the guide pages, in display order; it stays null until initPages
   * runs.
   */
  private List<Integer> pageImages;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  protected void initData() {
    // Must run before the adapter is built and the page limit is computed, both of which read
    // pageImages.
    initPages();
    GuidePagerAdapter adapter = new GuidePagerAdapter(mContext, pageImages);
    mVpGuide.setAdapter(adapter);
    // With three pages the limit is 2, so all pages stay created and swiping back and forth never
    // rebuilds them.
    mVpGuide.setOffscreenPageLimit(pageImages.size() - 1);
  }

  @OnPageChange(value = R.id.vp_guide, callback = OnPageChange.Callback.PAGE_SELECTED)
  public void onPageSelected(int position) {
    // The last index is size-1, which is 2 for three pages; only that page shows the start button,
    // and every other page hides it with GONE.
    if (position == pageImages.size() - 1) {
      btnStart.setVisibility(View.VISIBLE);
    } else {
      btnStart.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.btn_start)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_start:
        // Checks the current page again, so a click is ignored unless the pager is on the last
        // page.
        if (mVpGuide.getCurrentItem() == pageImages.size() - 1) {
          // Stores false under the first-launch key so the guide is marked as seen.
          SpUtils.getInstance().put("sp_key_is_first", false);
          // CLEAR_TASK removes this activity's task from the back stack, so Back from the main
          // screen does not return to the guide.
          ARouter.getInstance().build("/App/ralvolor/main")
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .navigation();
          mActivity.finish();
        }
        break;
    }
  }

  @Override
  public void onResult(Object data, String tag) {

  }

  @Override
  public void onStatus(String state, String status) {

  }

  private void initPages() {
    pageImages = new ArrayList<>();
    pageImages.add(R.drawable.guide_one);
    pageImages.add(R.drawable.guide_two);
    pageImages.add(R.drawable.guide_three);
  }

  @Override
  protected void initView() {
    // Any exception from the permission check or the dialog is caught and only logged, so a
    // failure here never stops the guide from opening.
    try {
      if (!AppHelper.isNotificationEnabled()) {
        LogUtils.info("没有通知权限");
        // The dialog keeps its cancel button; confirming calls PushSettingsHelper.openSettings,
        // and cancelling leaves notifications as they are.
        new ConfirmDialog.Builder().setTitle("打开推送")
            .setMessage("打开推送第一时间了解星禾资讯")
            .setHideCancel(false)
            .setConfirmListener((dialog, view) -> PushSettingsHelper.openSettings())
            .create(mActivity)
            .show();
      } else {
        LogUtils.info("已经有通知权限了");
      }
    } catch (Exception e) {
      LogUtils.error("打开推送失败");
    }

  }
}
