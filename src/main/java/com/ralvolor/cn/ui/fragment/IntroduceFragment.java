/*
 * Fills a course introduction page from a CourseInfoEntity event: a price or public-course label,
 * a bought badge, the teacher's avatar and profile, the title and the total video length. It also
 * shows the course image description in a web view, along with comment and praise counts. The
 * fragment registers with EventBus in initView and unregisters in onDestroy. discussCount is
 * shared: the course event sets it and each comment event raises it by one. The praise icon sends
 * a request through CoursePraisePresenter, and onResult updates the praise label when the praise
 * path comes back.
 */
package com.ralvolor.cn.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.common.MoneyFormat;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.EventEntity;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.jsbridge.BaseWebView;
import com.ralvolor.cn.presenter.CoursePraisePresenter;
import com.ralvolor.cn.ui.widget.FoldTextView;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroduceFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_background)
    FoldTextView mTvBackground;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_already)
    TextView tvAlready;
    @BindView(R.id.web_icon)
    BaseWebView webIcon;
    @BindView(R.id.img_fabulous)
    ImageView imgFabulous;
    /**
     * Course id read from the arguments in initView and sent as the id parameter of the praise
     * request; it stays null when there are no arguments.
     */
    private String mId;
    //评论人数
    private int discussCount;

    @Override
    public void onResult(Object result, String path) {
        switch (path) {
            case "user/star/star_course_give_praise":
                // The result for this path is cast to int; a count of 0 leaves the label
                // unchanged.
                int count = (int) result;
                StringBuilder builder = new StringBuilder();
                if (count != 0) {
                    tvPraise.setText(builder.append("|  ").append("赞 ").append(count).toString());
                }
                break;
        }
    }

    @Override
    public void onStatus(String status, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    protected void initView() {
        //获取mID
        Bundle arguments = getArguments();
        if (ObjectUtils.isNotNull(arguments)) {
            mId = arguments.getString("mId");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the web view's child views before the base class tears the fragment down.
        if (ObjectUtils.isNotNull(webIcon)) {
            webIcon.removeAllViews();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItemComment(ItemCommentEntity entity) {
        // Each comment event adds one to the count set by the last course event (4 becomes 5), and
        // an EventEntity built with 5 is then posted.
        discussCount++;
        if (discussCount != 0) {
            //评论
            tvComment.setText("|  评论 " + discussCount);
        }
        EventBus.getDefault().post(new EventEntity(5));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCourse(CourseInfoEntity entity) {
        //价格
        double payMoney = entity.getCourse().getPayMoney();
        // An exact comparison with 0 selects the public-course label; any other amount is
        // formatted by MoneyFormat.
        if (payMoney == 0) {
            mTvPrice.setText("公开课");
        } else {
            mTvPrice.setText(MoneyFormat.format(payMoney));
        }
        //是否已购买
        int buyFlag = entity.getBuyFlag();
        if (buyFlag == 1) {
            tvAlready.setVisibility(View.VISIBLE);
        } else {
            tvAlready.setVisibility(View.GONE);
        }
        //用户图像
        String icon = entity.getStar().getIcon();
        ImageLoader.loadImageWithTransform(mImgHead, icon);
        mTvName.setText(entity.getStar().getName());
        mTvJob.setText(entity.getStar().getJob());
        //标题
        mTvTitle.setText(entity.getCourse().getTitle());
        //个人基本介绍(只有文字)
        mTvBackground.setText(entity.getStar().getDescText());
        //课程介绍(网址)
        String imageDesc = entity.getCourse().getImageDesc();
        List<CourseInfoEntity.VideoListEntity> videoList = entity.getVideoList();
        // A missing video list shows a total duration formatted from 0 instead of failing.
        if (ObjectUtils.isNotNull(videoList)) {
            long l = AppHelper.totalVideoDuration(videoList);
            String dur = AppHelper.formatDuration(l);
            String duration = "总时长 " + dur;
            tvTime.setText(duration);
        } else {
            String dur = AppHelper.formatDuration(0L);
            String duration = "总时长 " + dur;
            tvTime.setText(duration);
        }
        //加载网页
        String encode = AppHelper.urlEncode(imageDesc);
        String format = String.format(Locale.CANADA,
                "https://m.host.example/user/html/common_protocol/commonImgShow.html?url=%s", encode);
        LogUtils.logInfo(format);
        webIcon.loadUrl(format);
        //设置评论数具体参数
        discussCount = entity.getCourse().getDiscussTotal();
        int praiseCount = entity.getCourse().getGivePraise();
        if (discussCount != 0) {
            tvComment.setText("|  评论 " + discussCount);
        }
        if (praiseCount != 0) {
            tvPraise.setText("|  赞 " + praiseCount);
        }
    }

    @Override
    protected void initData() {

    }

    //点赞
    @OnClick({R.id.img_fabulous, R.id.fl_head})
    public void onViewClicked(View view) {
        // fl_head clicks also arrive here but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.img_fabulous:
                boolean login = SpUtils.getInstance().getBoolean("sp_key_is_login");
                if (login) {
                    //已经点赞了就不可以再添加
                    boolean selected = imgFabulous.isSelected();
                    if (!selected) {
                        EventBus.getDefault().post(new EventEntity(5));
                        imgFabulous.setSelected(true);
                        // A new presenter is created for each praise, with this fragment and the
                        // activity passed in, and it is given the course id and type "0".
                        CoursePraisePresenter presenter = new CoursePraisePresenter(this, mActivity);
                        HashMap<String, String> param = new HashMap<>();
                        param.put("id", mId);
                        param.put("type", "0");
                        presenter.onDataLoaded(param);
                    }
                } else {
                    ARouter.getInstance().build("/App/ralvolor/login").navigation();
                }
                break;
        }
    }
}
