/*
 * Builds a title bar by inflating title_bar_layout into itself, filling its back, title and
 * right-side views from XML attributes, and routing their clicks to optional listeners. init reads
 * the attributes once, then passes them through the same public setters that callers use later, so
 * an attribute and a setter call follow the same rules. Every setter returns this so calls can be
 * chained. A back click either closes the hosting Activity or, when isFinish is false, goes to the
 * image listener. The left text, center area, right text and right image each call their own
 * listener only when one has been set.
 */
package com.ralvolor.cn.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.util.StringUtils;

/**
 * 标题栏
 */

public class TitleBarLayout extends RelativeLayout implements View.OnClickListener {
  /**
   * 左侧返回按钮
   */
  private ImageView mImvBack;
  /**
   * 左侧关闭按钮
   */
  private RelativeLayout mRlFinish;
  /**
   * 标题栏右侧文字
   */
  private TextView mTvRight;
  /**
   * 界面标题的中间部分图片控件
   */
  private ImageView mImvTitle;
  /**
   * 标题栏右侧图片
   */
  private ImageView mImvRight;
  /**
   * 界面显示标题的TextView
   */
  private TextView mTvTitle;
  /**
   * 拦截背景布局 - title
   */
  private RelativeLayout mRlTitle;
  /**
   * 拦截背景布局 - 中间
   */
  private LinearLayout mLlCenter;
  /**
   * 左侧返回按钮的文字
   */
  private TextView mLeftBack;
  /**
   * 标题栏左侧文字
   */
  private String mLeftStr;
  /**
   * 界面的标题
   */
  private String mTitleStr;
  /**
   * 标题栏右侧文字
   */
  private String mRightStr;
  /**
   * 左侧按钮图片资源
   */
  private int mLeftImage;
  /**
   * 标题栏中间的图片资源
   */
  private int mTitleImage;
  /**
   * 右侧按钮图片资源
   */
  private int mRightImage;
  /**
   * 是否显示右侧文本(默认为false)
   */
  private boolean mIsShowRight;
  /**
   * 是否显示右侧图片(默认为false)
   */
  private boolean mIsShowRightImg;

  /**
   * 点击返回时是否直接关闭界面（默认为true，为true时不回调mOnImageClickListener）
   */
  private boolean mIsFinish;

  /**
   * The context given to the constructor; onClick can close the screen only when this is an
   * Activity.
   */
  private Context mContext;

  /**
   * 右侧图片点击接口
   */
  private OnRightImgClickListener mOnRightImgClickListener;
  /**
   * 带回调范围的点击事件接口
   */
  private OnImageClickListener mOnImageClickListener;
  /**
   * 左侧文字点击接口
   */
  private OnLeftClickListener mOnLeftClickListener;
  /**
   * 中间区域点击接口
   */
  private OnCenterClickListener mOnCenterClickListener;

  /**
   * 右侧文字点击接口
   */
  private OnRightClickListener mOnRightClickListener;

  /**
   * Passes null attributes, so each getter in init returns its default: no texts, no images, back
   * closes the screen, and the right text and image are hidden.
   */
  public TitleBarLayout(Context context) {
    this(context, null);
  }

  public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;

    init(context, attrs);
  }

  /**
   * 初始化
   */
  private void init(Context context, AttributeSet attrs) {
    //读取TitleBarLayout的自定义属性
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);

    // An unset attribute comes back as null, and the text setters skip text that
    // StringUtils.isEmpty reports as empty, so the layout's own text stays.
    mLeftStr = typedArray.getString(R.styleable.TitleBarLayout_leftText);
    mTitleStr = typedArray.getString(R.styleable.TitleBarLayout_titleText);
    mRightStr = typedArray.getString(R.styleable.TitleBarLayout_rightText);

    // 0 stands for no image: setImgBackResId(0) hides both back controls, setImgCenterResId(0)
    // hides the title image and setImgRightResId(0) hides the right image.
    mLeftImage = typedArray.getResourceId(R.styleable.TitleBarLayout_leftImage, 0);
    mRightImage = typedArray.getResourceId(R.styleable.TitleBarLayout_rightImage, 0);
    mTitleImage = typedArray.getResourceId(R.styleable.TitleBarLayout_titleImage, 0);

    // Defaults to true, so back clicks close the screen unless the XML turns this off.
    mIsFinish = typedArray.getBoolean(R.styleable.TitleBarLayout_isFinish, true);
    mIsShowRight = typedArray.getBoolean(R.styleable.TitleBarLayout_isShowRight, false);
    mIsShowRightImg = typedArray.getBoolean(R.styleable.TitleBarLayout_isShowRightImg, false);

    //把标题栏加载进ViewGroup中
    LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this);
    // The views can only be looked up after the inflate above has attached the layout's children
    // to this view.
    mImvBack = findViewById(R.id.imv_back);
    mImvRight = findViewById(R.id.imv_right);
    mImvTitle = findViewById(R.id.imv_title);

    mLeftBack = findViewById(R.id.tv_back);
    mTvRight = findViewById(R.id.tv_right);
    mTvTitle = findViewById(R.id.tv_title);

    mRlTitle = findViewById(R.id.rl_title);
    mLlCenter = findViewById(R.id.ll_center);
    mRlFinish = findViewById(R.id.rl_finish);
    // rl_finish and imv_back share one branch in onClick, so both act as the back control.
    mRlFinish.setOnClickListener(this);

    mImvBack.setOnClickListener(this);
    mLeftBack.setOnClickListener(this);
    mTvRight.setOnClickListener(this);
    mLlCenter.setOnClickListener(this);
    mImvRight.setOnClickListener(this);

    setImgBackResId(mLeftImage);
    setImgCenterResId(mTitleImage);
    setImgRightResId(mRightImage);

    setTvBackTitle(mLeftStr);
    setTvRight(mRightStr);
    setTitle(mTitleStr);

    // These run after setTvRight and setImgRightResId, which make their views visible whenever
    // text or an image is given, so the flags win: with rightText set but isShowRight false, the
    // right text ends up hidden.
    mTvRight.setVisibility(mIsShowRight ? View.VISIBLE : View.GONE);
    mImvRight.setVisibility(mIsShowRightImg ? View.VISIBLE : View.GONE);

    //回收typedArray
    typedArray.recycle();
  }

  /**
   * Returns the live view, so callers can change it outside the setters' visibility rules.
   */
  public TextView getTvRight() {
    return mTvRight;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imv_back:
      case R.id.rl_finish:
        // With isFinish true the click is consumed here; if the context is not an Activity nothing
        // happens and the image listener is still not called.
        if (mIsFinish) {
          //如果是finish，处理完返回，不需再回调点击接口
          if (mContext instanceof Activity) {
            Activity activity = (Activity) this.mContext;
            AppHelper.hideKeyboard(activity);
            activity.onBackPressed();
          }
        } else if (mOnImageClickListener != null) {
          mOnImageClickListener.onImageClick(view);
        }
        break;
      case R.id.imv_right:
        if (mOnRightImgClickListener != null)
          mOnRightImgClickListener.onRightImgClick(view);
        break;
      case R.id.tv_back:
        if (mOnLeftClickListener != null) {
          mOnLeftClickListener.onLeftClick(view);
        }
        break;
      case R.id.ll_center:
        if (mOnCenterClickListener != null) {
          // Passes the title ImageView as well as the clicked center container.
          mOnCenterClickListener.onCenterClick(view, mImvTitle);
        }
        break;
      case R.id.tv_right:
        if (mOnRightClickListener != null) {
          mOnRightClickListener.onRightClick(view);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 动态修改标题中间部分显示文字
   */
  public TitleBarLayout setTitle(CharSequence title) {
    // Empty input leaves the current title unchanged rather than clearing it.
    if (!StringUtils.isEmpty(title))
      mTvTitle.setText(title);
    return this;
  }

  /**
   * 动态修改标题中间部分显示文字
   */
  public TitleBarLayout setTitle(int stringRes) {
    // 0 is ignored; unlike setTvBackTitle(int), it does not hide the view.
    if (stringRes != 0)
      mTvTitle.setText(stringRes);
    return this;
  }


  // ===========================图片 -- 返回、标题、右侧图片===================================

  /**
   * 设置返回的可见
   */
  public TitleBarLayout setImgBackVisibility(int visibility) {
    // Only GONE hides the image; VISIBLE, INVISIBLE and any other value show it.
    switch (visibility) {
      case VISIBLE:
        mImvBack.setVisibility(View.VISIBLE);
        break;
      case GONE:
        mImvBack.setVisibility(View.GONE);
        break;
      default:
        mImvBack.setVisibility(View.VISIBLE);
        break;
    }
    return this;
  }

  /**
   * 设置左侧按钮的图片资源
   */
  public TitleBarLayout setImgBackResId(@DrawableRes int resId) {
    // resId 0 hides the finish container as well as the image, so the whole back area goes away; a
    // non-zero id sets the image but does not show either view again.
    if (resId != 0)
      mImvBack.setImageResource(resId);
    else {
      mRlFinish.setVisibility(GONE);
      mImvBack.setVisibility(View.GONE);
    }
    return this;
  }

  /**
   * 设置title的图片资源
   */
  public TitleBarLayout setImgCenterResId(@DrawableRes int resId) {
    // A non-zero id does not show an image hidden earlier; setCenterImgVisibility does that.
    if (resId != 0)
      mImvTitle.setImageResource(resId);
    else
      mImvTitle.setVisibility(GONE);
    return this;
  }

  /**
   * 设置右侧按钮的图片资源
   */
  public TitleBarLayout setImgRightResId(@DrawableRes int resId) {
    // Unlike the back and title image setters, a non-zero id here also shows the view.
    if (resId != 0) {
      mImvRight.setVisibility(VISIBLE);
      mImvRight.setImageResource(resId);
    } else
      mImvRight.setVisibility(GONE);
    return this;
  }

  // ==================================文字===================================

  /**
   * 设置右侧文本的显示状态
   */
  public TitleBarLayout setRightVisibility(int visibility) {
    // INVISIBLE and unknown values both map to GONE, so the hidden right text never keeps its
    // space.
    switch (visibility) {
      case VISIBLE:
        mTvRight.setVisibility(VISIBLE);
        break;
      case INVISIBLE:
        mTvRight.setVisibility(GONE);
        break;
      case GONE:
        mTvRight.setVisibility(GONE);
        break;
      default:
        mTvRight.setVisibility(GONE);
        break;
    }
    return this;
  }

  /**
   * 设置右侧图片按钮的显示状态
   */
  public TitleBarLayout setRightImgVisibility(int visibility) {
    // Same mapping as setRightVisibility: anything but VISIBLE collapses the right image.
    switch (visibility) {
      case VISIBLE:
        mImvRight.setVisibility(VISIBLE);
        break;
      case INVISIBLE:
        mImvRight.setVisibility(GONE);
        break;
      case GONE:
        mImvRight.setVisibility(GONE);
        break;
      default:
        mImvRight.setVisibility(GONE);
        break;
    }
    return this;
  }

  /**
   * 设置中间标题的显示状态
   */
  public TitleBarLayout setCenterImgVisibility(int visibility) {
    // Same mapping: anything but VISIBLE collapses the title image.
    switch (visibility) {
      case VISIBLE:
        mImvTitle.setVisibility(VISIBLE);
        break;
      case INVISIBLE:
        mImvTitle.setVisibility(GONE);
        break;
      case GONE:
        mImvTitle.setVisibility(GONE);
        break;
      default:
        mImvTitle.setVisibility(GONE);
        break;
    }
    return this;
  }

  /**
   * 设置左侧文本显示状态
   */
  public TitleBarLayout setTvBackVisibility(int visibility) {
    // Same mapping: anything but VISIBLE collapses the left text.
    switch (visibility) {
      case VISIBLE:
        mLeftBack.setVisibility(VISIBLE);
        break;
      case INVISIBLE:
        mLeftBack.setVisibility(GONE);
        break;
      case GONE:
        mLeftBack.setVisibility(GONE);
        break;
      default:
        mLeftBack.setVisibility(GONE);
        break;
    }
    return this;
  }

  /**
   * 设置返回按钮标题
   */
  public TitleBarLayout setTvBackTitle(CharSequence leftTitle) {
    // Empty text is ignored and does not hide the label, whereas setTvBackTitle(int) hides it for
    // 0.
    if (!StringUtils.isEmpty(leftTitle))
      mLeftBack.setText(leftTitle);
    return this;
  }

  /**
   * 设置返回按钮标题
   */
  public TitleBarLayout setTvBackTitle(@StringRes int stringRes) {
    // 0 hides the left text instead of clearing it; a non-zero id sets the text but does not show
    // a label hidden earlier.
    if (stringRes != 0)
      mLeftBack.setText(stringRes);
    else
      mLeftBack.setVisibility(GONE);
    return this;
  }


  /**
   * 设置右侧文本显示内容
   */
  public TitleBarLayout setTvRight(CharSequence rightText) {
    // Non-empty text also makes the right text visible; empty text changes nothing and does not
    // hide it.
    if (!StringUtils.isEmpty(rightText)) {
      mTvRight.setVisibility(VISIBLE);
      mTvRight.setText(rightText);
    }
    return this;
  }

  /**
   * 设置右侧文本显示内容
   */
  public TitleBarLayout setTvRight(@StringRes int stringRes) {
    // 0 hides the right text, while the CharSequence overload leaves it alone on empty input.
    if (stringRes != 0) {
      mTvRight.setVisibility(VISIBLE);
      mTvRight.setText(stringRes);
    } else {
      mTvRight.setVisibility(GONE);
    }
    return this;
  }

  // ========================颜色==================================================

  /**
   * 设置标题标签的背景颜色
   */
  public TitleBarLayout setTitleBackgroundColor(@ColorRes int colorRes) {
    // Expects a color resource id rather than a packed ARGB value; getColor resolves the id
    // against the current resources.
    mRlTitle.setBackgroundColor(getResources().getColor(colorRes));
    return this;
  }

  /**
   * 设置左侧返回按钮标题的颜色
   */
  public TitleBarLayout setTvBackColor(@ColorRes int colorRes) {
    // Takes a color resource id, as setTitleBackgroundColor does.
    mLeftBack.setTextColor(getResources().getColor(colorRes));
    return this;
  }

  /**
   * 设置修改标题字体颜色
   */
  public TitleBarLayout setTvTitleColor(@ColorRes int colorRes) {
    mTvTitle.setTextColor(getResources().getColor(colorRes));
    return this;
  }

  /**
   * 设置标题右侧文本颜色
   */
  public TitleBarLayout setTvRightColor(@ColorRes int colorRes) {
    mTvRight.setTextColor(getResources().getColor(colorRes));
    return this;
  }

  // ==============点击===========================================================

  /**
   * 设置带回调范围的点击事件
   */
  public TitleBarLayout setOnImageClickListener(OnImageClickListener onImageClickListener) {
    // Called for back clicks only while isFinish is false; passing null removes the listener.
    mOnImageClickListener = onImageClickListener;
    return this;
  }

  /**
   * 设置左侧文字点击接口
   */
  public TitleBarLayout setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
    // Fires for taps on the left text, which is separate from the back image and the finish area.
    mOnLeftClickListener = onLeftClickListener;
    return this;
  }

  /**
   * 设置中间区域点击事件
   */
  public TitleBarLayout setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
    mOnCenterClickListener = onCenterClickListener;
    return this;
  }

  /**
   * 设置右侧文字点击接口
   */
  public TitleBarLayout setOnRightClickListener(OnRightClickListener onRightClickListener) {
    mOnRightClickListener = onRightClickListener;
    return this;
  }

  /**
   * 设置右侧图片点击接口
   */
  public TitleBarLayout setOnRightImgClickListener(OnRightImgClickListener onRightImgClickListener) {
    mOnRightImgClickListener = onRightImgClickListener;

    return this;
  }

  // =========================属性====================================================

  public interface OnRightImgClickListener {
    /**
     * 标题栏右侧图片区域点击事件
     */
    void onRightImgClick(View view);
  }

  /**
   * Gets clicks on imv_back or rl_finish, and only when isFinish is false.
   */
  public interface OnImageClickListener {
    /**
     * 带回调范围的点击事件
     *
     * @param leftView 被点击的左侧控件
     */
    void onImageClick(View leftView);
  }

  public interface OnLeftClickListener {
    /**
     * 文字点击事件接口
     */
    void onLeftClick(View leftView);
  }

  /**
   * imvTitle is the title image, handed over together with the clicked center container.
   */
  public interface OnCenterClickListener {
    void onCenterClick(View centerView, ImageView imvTitle);
  }

  public interface OnRightClickListener {
    void onRightClick(View rightView);
  }
}
