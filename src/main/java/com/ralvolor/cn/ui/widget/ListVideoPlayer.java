/*
 * Adds a playlist to StandardGSYVideoPlayer: setUp stores the list and index and sets up that
 * item's url and title, and playNext advances the index, sets up the next item and starts it.
 * Going fullscreen and back copies the list and index between player instances, so the playlist
 * carries on in either.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ralvolor.cn.entity.ListVideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player over a list of videos: plays the item at mPlayPosition and moves on with playNext().
 */
public class ListVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * The caller's list itself, shared with the fullscreen player too.
     */
    protected List<ListVideoEntity> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No cache folder and empty headers.
     */
    public boolean setUp(List<ListVideoEntity> videos, boolean cacheWithPlay, int position) {
        return setUp(videos, cacheWithPlay, position, null, new HashMap<>(), true);
    }

    public boolean setUp(List<ListVideoEntity> videos, boolean cacheWithPlay, int position, File cachePath,
                         Map<String, String> mapHeadData, boolean changeState) {
        // A position past the end returns false and keeps the current list and index.
        if (position >= videos.size()) {
            return false;
        }
        mUriList = videos;
        mPlayPosition = position;
        // Stored in the base player's field, so playNext can reuse the headers.
        mMapHeadData = mapHeadData;
        ListVideoEntity entity = videos.get(position);
        return setUp(entity.getUrl(), cacheWithPlay, entity.getTitle());
    }

    /**
     * Plays the next item; false when the current one is the last.
     */
    public boolean playNext() {
        // E.g. with 3 items, index 2 returns false and index 1 moves to 2.
        if (mPlayPosition >= mUriList.size() - 1) {
            return false;
        }
        mPlayPosition++;
        ListVideoEntity entity = mUriList.get(mPlayPosition);
        mSaveChangeViewTIme = 0;
        // Same list with the new index, reusing the current cache flag and headers.
        setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
        // An empty title leaves the previous title shown.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            mTitleTextView.setText(entity.getTitle());
        }
        startPlayLogic();
        return true;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ListVideoPlayer full = (ListVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // Copying index and list lets playNext in fullscreen continue the same playlist.
        full.mPlayPosition = mPlayPosition;
        full.mUriList = mUriList;
        return full;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            ListVideoPlayer full = (ListVideoPlayer) gsyVideoPlayer;
            // Takes back the index fullscreen may have advanced, before the base class restores
            // this view.
            mPlayPosition = full.mPlayPosition;
            mUriList = full.mUriList;
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }
}
