/*
 * Shows a course's videos as a non-scrolling list and lets a logged-in user who owns the course
 * pick one to play. The course arrives as a CourseInfoEntity on EventBus; it sets the purchased
 * flag and refills the shared videoList that the VideoListAdapter draws from. The fragment
 * registers in initView and unregisters in onDestroy. A row tap checks the stored login flag, then
 * the purchase flag, then passes the index to the VideoSelectListener. It then marks that row as
 * playing through playPosition, which a PlayPosition event can also trigger.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.PlayPosition;
import com.ralvolor.cn.ui.adapter.VideoListAdapter;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.widgetlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseContentFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    private VideoListAdapter adapter;
    /**
     * Backing list shared with the adapter; after initData creates it, it is only cleared and
     * refilled in place, so the adapter keeps reading the same object.
     */
    private List<CourseInfoEntity.VideoListEntity> videoList;
    private VideoSelectListener videoSelectListener;
    /**
     * Set to true by eventCourse and never reset in this class, so a later event with buyFlag 0
     * does not clear it.
     */
    private boolean purchased;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCourse(CourseInfoEntity entity) {
        // Free courses count as owned: a payMoney of exactly 0 unlocks playback even when buyFlag
        // is not 1.
        if (entity.getBuyFlag() == 1 || entity.getCourse().getPayMoney() == 0) {
            purchased = true;
        }
        List<CourseInfoEntity.VideoListEntity> list = entity.getVideoList();
        // Assumes initData has already created videoList and adapter. A reload (e.g. after a
        // purchase) replaces the rows.
        videoList.clear();
        videoList.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_content;
    }

    @Override
    protected void initData() {
        // canScrollVertically returns false, which turns off vertical scrolling of the list
        // itself.
        mRvData.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        videoList = new ArrayList<>();
        adapter = new VideoListAdapter(mContext, videoList);
        mRvData.setAdapter(adapter);
    }

    @Override
    public void onResult(Object result, String path) {

    }

    @Override
    public void onStatus(String status, String msg) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        boolean login = SpUtils.getInstance().getBoolean("sp_key_is_login");
        if (login) {
            if (purchased) {
                if (ObjectUtils.isNotNull(videoSelectListener)) {
                    videoSelectListener.onVideoSelected(position);
                    // Called directly rather than posted, so only this fragment's rows are
                    // updated; if no listener is set, neither the callback nor the highlight runs.
                    playPosition(new PlayPosition(position));
                }
            } else {
                ToastUtils.show("请先购买视频");
            }
        } else {
            ARouter.getInstance().build("/App/ralvolor/login").navigation();
        }
    }

    public CourseContentFragment setVideoSelectListener(VideoSelectListener videoSelectListener) {
        this.videoSelectListener = videoSelectListener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playPosition(PlayPosition position) {
        // Guards against a PlayPosition event that arrives before initData has built the adapter.
        if (ObjectUtils.isNull(adapter)) {
            return;
        }
        // Every row is reset to not playing and then only the chosen index is set; for example,
        // position 2 of 5 leaves rows 0, 1, 3 and 4 false. The position must be within 0..size-1,
        // or get throws IndexOutOfBoundsException.
        List<CourseInfoEntity.VideoListEntity> videoEntities = new ArrayList<>();
        for (CourseInfoEntity.VideoListEntity listEntity : videoList) {
            listEntity.setPlay(false);
            videoEntities.add(listEntity);
        }
        CourseInfoEntity.VideoListEntity videoListEntity = videoList.get(position.getPosition());
        videoListEntity.setPlay(true);
        videoEntities.set(position.getPosition(), videoListEntity);
        videoList.clear();
        videoList.addAll(videoEntities);
        adapter.notifyDataSetChanged();
    }

    public interface VideoSelectListener {
        void onVideoSelected(int position);
    }
}
