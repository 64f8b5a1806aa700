/*
 * Handles invitation-code entry after registration. initView may pre-fill a four-digit code from
 * the clipboard. Four numeric characters in the input submit the code through BindSpokerPresenter,
 * and onResult then shows a non-cancellable dialog. A background thread sends countdown ticks to a
 * main-thread handler, and the final tick closes the dialog, opens the main screen, posts an event
 * and finishes. Skipping from the toolbar, once confirmed, takes the same countdown path.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.presenter.BindSpokerPresenter;
import com.ralvolor.cn.ui.dialog.NearbyDialog;
import com.ralvolor.cn.ui.dialog.RegisterSuccessDialog;
import com.ralvolor.cn.ui.widget.PasswordInputView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.ClipboardUtil;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/App/ralvolor/lnvite")
public class LnviteActivity extends BaseActivity {

  @BindView(R.id.tool_bar)
  TitleBarLayout toolBar;
  @BindView(R.id.input_view)
  PasswordInputView inputView;
  /**
   * Message code for countdown ticks; each message carries its remaining seconds in arg1.
   */
  public static final int MSG_DISMISS_DIALOG = 0x02;
  /**
   * Created in initData, so it is bound to the looper of the thread that runs initData, and its
   * handleMessage runs there.
   */
  private CountdownHandler handler;
  private RegisterSuccessDialog countdownDialog;
  /**
   * Seconds left on the dialog; only the handler writes it, on each tick.
   */
  private int countdownSeconds;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_lnvite;
  }

  @Override
  public void onResult(Object data, String tag) {
    // Casts the result to String, so a presenter result of another type would throw
    // ClassCastException here; the tag is passed on as the error message.
    onCodeSubmitted((String) data, tag);
  }

  @Override
  public void onStatus(String state, String status) {

  }

  public void onCodeSubmitted(String data, String errorMessage) {
    // Shows the dialog and starts the countdown whatever the arguments hold.
    show();
  }

  @Override
  protected void initData() {
    handler = new CountdownHandler(this);
    countdownDialog = new RegisterSuccessDialog(this);
    // The dialog cannot be closed by tapping outside or by Back, so it stays up until the
    // countdown reaches zero.
    countdownDialog.setCanceledOnTouchOutside(false);
    countdownDialog.setCancelable(false);
  }

  @Override
  protected void initView() {
    StatusBarUtils.setLightMode(mActivity, true);
    CharSequence text = ClipboardUtil.getText();
    // the invitation code sits at characters 10..13 of the copied text
    if (StringUtils.isNotEmpty(text) && StringUtils.isNumeric(text) && text.length() >= 14) {
      // With 14-digit text such as 00000000004321, substring(10, 14) yields 4321; the clipboard is
      // then emptied so the same text is not reused on a later visit.
      String invitationCode = text.toString().substring(10, 14);
      inputView.setText(invitationCode);
      ClipboardUtil.setText("");
    }
    toolBar.setOnRightClickListener(view -> {
      MobclickAgent.onEvent(AppContext.getContext(), "register_invitation_code_page_button_skip");
      NearbyDialog dialog = new NearbyDialog(mContext);
      // Confirming the skip runs the same show() as a submitted code, so both paths end in the
      // countdown.
      dialog.setMessage("跳过后您可以在“我的＞设置”内再次输入邀请码，确定跳过吗？").setConfirmListener((dialog1, view1) -> show()).show();
    });
    inputView.setOnFocusChangeListener((view, hasFocus) -> {
      if (hasFocus) {
        MobclickAgent.onEvent(AppContext.getContext(), "register_invitation_code_page_enter_code");
      }
    });
  }

  @OnTextChanged(value = R.id.input_view, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Submits only when the text is numeric and exactly four characters long; each such change
    // creates a new presenter and sends the code.
    if (StringUtils.isNumeric(charSequence) && charSequence.length() == 4) {
      new BindSpokerPresenter(this, this).onMessage(charSequence.toString());
    }
  }

  //返回键点击处理
  @Override
  public void onBackPressed() {
    // The default back handling finishes this activity, and the main screen is then opened with
    // CLEAR_TASK so nothing is left behind it.
    super.onBackPressed();
    ARouter.getInstance().build("/App/ralvolor/main")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation();
    mActivity.finish();
  }

  /**
   * Static, with only a weak reference to the activity, so queued ticks do not keep a closed
   * activity in memory.
   */
  private static class CountdownHandler extends Handler {
    //hold住Activity，防止内存泄漏
    private final WeakReference<LnviteActivity> mActivity;

    private CountdownHandler(LnviteActivity activity) {
      mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_DISMISS_DIALOG:
          LnviteActivity activity = mActivity.get();
          // Skips the tick when the activity has been collected or isAlive rejects it, so a
          // finished activity's dialog is not touched.
          if (ObjectUtils.isAlive(activity)) {
            activity.countdownSeconds = msg.arg1;
            activity.onCountdownTick();
          }
          break;
      }
    }
  }

  private void show() {
    countdownDialog.show();
    startCountdown();
  }

  private void onCountdownTick() {
    // Ticks of 2 and 1 show "2S" and "1S"; the tick with 0 closes the dialog, opens the main
    // screen, posts EventEntity(1) on the default EventBus and finishes.
    if (countdownSeconds > 0) {
      countdownDialog.setTime(countdownSeconds + "S");
    } else {
      countdownDialog.dismiss();
      ARouter.getInstance().build("/App/ralvolor/main")
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .navigation();
      EventBus.getDefault().post(new EventEntity(1));
      mActivity.finish();
    }
  }


  private void startCountdown() {
    // Each tick carries its seconds in arg1, and the main thread stores them when it handles the
    // tick.
    new Thread(() -> {
      // Sends 2, 1 and 0 one second apart, so the final tick arrives about two seconds after
      // show(); the thread sleeps once more after sending 0 and then ends.
      for (int i = 2; i >= 0; i--) {
        handler.obtainMessage(LnviteActivity.MSG_DISMISS_DIALOG, i, 0).sendToTarget();
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
}
