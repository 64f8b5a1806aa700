/*
 * Full-screen pager over a list of photos passed in the intent, with a page counter and an
 * optional delete button. initView reads the list and a PreviewImagesEntity. initData then builds
 * the adapter, opens the pager at the entity's default index, and shows delete only if the entity
 * allows it. Deleting removes the current photo from the local list, announces its index on
 * EventBus, and rebuilds the pager from the first page, closing the screen once the list is empty.
 */
package com.ralvolor.cn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.entity.EventDeleteImageIndex;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.entity.PreviewImagesEntity;
import com.ralvolor.cn.ui.adapter.PhotoPagerAdapter;
import com.ralvolor.cn.ui.widget.HackyViewPager;
import com.ralvolor.cn.util.StatusBarUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/App/ralvolor/photo/preview")
public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    HackyViewPager mVpPhoto;
    @BindView(R.id.rv_title)
    RelativeLayout mRvTitle;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private ArrayList<PreviewEntity> mList;
    private PreviewImagesEntity mEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initData() {
        // Needs mList and mEntity, which initView reads from the intent.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(mActivity, mList);
        mVpPhoto.setAdapter(adapter);
        mVpPhoto.setCurrentItem(mEntity.getDefaultIndex());
        if(mEntity.isHaveDelete()) {
            tvDelete.setVisibility(View.VISIBLE);
        }else{
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        StatusBarUtils.setStatusBar(mActivity);
        StatusBarUtils.adjustTitleBar(mRvTitle);
        mList = getIntent().getParcelableArrayListExtra("mPhotoList");
        mEntity = getIntent().getParcelableExtra("mEntity");
    }

    @Override
    public void onResult(Object data, String action) {

    }

    @Override
    public void onStatus(String action, String code) {

    }

    @OnPageChange(value = R.id.vp_photo, callback = OnPageChange.Callback.PAGE_SCROLLED)
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The counter is 1-based: position 2 in a list of 5 shows 3/5. During a swipe, position is
        // the leftmost visible page.
        String number = (position + 1) + "/" + mList.size();
        mTvNumber.setText(number);
    }

    @OnClick({R.id.rl_finish,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                mActivity.finish();
                break;
            case R.id.tv_delete:
                // There is nothing to delete, so the screen just closes.
                if(mList.size() == 0) {
                    finish();
                    return;
                }
                try {
                    int position = mVpPhoto.getCurrentItem();
                    // The posted index is the photo's place in the list before removal, so
                    // deleting the second of three posts 1.
                    mList.remove(position);
                    EventBus.getDefault().post(new EventDeleteImageIndex(position));
                    if(mList.size() == 0){
                        mActivity.finish();
                        return;
                    }

                    // A new adapter over the shortened list replaces the old one and the pager
                    // restarts at page 0. The counter is therefore set by hand to 1/size, for
                    // example 1/2 after deleting from three.
                    PhotoPagerAdapter adapter = new PhotoPagerAdapter(mActivity, mList);
                    mVpPhoto.setAdapter(adapter);
                    mVpPhoto.setCurrentItem(0);
                    String number = 1 + "/" + mList.size();
                    mTvNumber.setText(number);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
