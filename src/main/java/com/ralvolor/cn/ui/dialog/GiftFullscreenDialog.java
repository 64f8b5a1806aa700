/*
 * Lets the user pick a gift from pages of eight grid cells and a quantity of 1, 2, 5 or 10, in a
 * full-screen layout. The dialog reports either a purchase of the quantity above the gift's amount
 * or a plain gift. buildList merges the catalog with amounts from getMyGiftInfoList, dedupes the
 * result and preselects mPosition. initView then builds one grid page and one dot per eight
 * entries. Taps, radio changes and swipes update the shared selectedGift, mPosition, mNumber and
 * currentPage, and updatePrice sets the label that the purchase tap branches on.
 */
package com.ralvolor.cn.ui.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.dialog.BaseDialog;
import com.ralvolor.cn.callback.PickListener;
import com.ralvolor.cn.common.MoneyFormat;
import com.ralvolor.cn.entity.GiftEntity;
import com.ralvolor.cn.entity.GiftInfoListEntity;
import com.ralvolor.cn.entity.MyGiftInfoListEntity;
import com.ralvolor.cn.ui.adapter.GiftGridAdapter;
import com.ralvolor.cn.ui.adapter.GiftPagerAdapter;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GiftFullscreenDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_number)RadioGroup mRgNumber;
    @BindView(R.id.tv_money)TextView mTvMoney;
    @BindView(R.id.vp_gift)ViewPager mVpGift;
    @BindView(R.id.tv_purchase)TextView mTvPurchase;
    @BindView(R.id.ll_dot)LinearLayout mLinearLayout;

    private int mNumber;private List<GiftInfoListEntity> mList;private int pageCount;
    /**
     * pageAdapters holds one adapter per page for onPageSelected to refresh; it is sized from the
     * raw catalog, not from the merged list.
     */
    private GiftGridAdapter[] pageAdapters;private LayoutInflater mInflater;
    private static final int PAGE_SIZE = 8;private List<View> pages;private int currentPage = 0;
    private int mPosition;
    private GiftEntity gift;
    private PickListener listener;
    private GiftInfoListEntity selectedGift;

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    public GiftFullscreenDialog(@NonNull Context context, GiftEntity gift) {
        super(context, R.style.AppDialogTheme);
        this.gift = gift;
        mInflater = LayoutInflater.from(context);
        // Whole pages, rounded up: 20 gifts give 20 / 8 = 2 remainder 4, so 3, and 24 give exactly
        // 3.
        pageAdapters = new GiftGridAdapter[gift.getGiftInfoList().size() % PAGE_SIZE == 0
                ? gift.getGiftInfoList().size() / PAGE_SIZE : gift.getGiftInfoList().size() / PAGE_SIZE + 1];
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_fullscreen_gift;
    }

    @Override protected void initData() {
        mNumber = 1;
        mPosition = 0;
        mRgNumber.setOnCheckedChangeListener(this);
        initView();
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
        // mPosition and mNumber are kept. An index past the new list or pages falls back to the
        // first gift or page.
        pageAdapters = new GiftGridAdapter[gift.getGiftInfoList().size() % PAGE_SIZE == 0
                ? gift.getGiftInfoList().size() / PAGE_SIZE : gift.getGiftInfoList().size() / PAGE_SIZE + 1];
        initView();
    }

    private void initView() {
        buildList();
        // Counts pages on the deduped list, e.g. 8 entries give ceil(1.0) = 1 page.
        pageCount = (int) Math.ceil(mList.size() * 1.0 / PAGE_SIZE);
        // Drops back to page 0 when a new list has fewer pages than the one last shown.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
        pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {  //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) mInflater.inflate(R.layout.item_fullscreen_gridview, mVpGift, false);
            // Every page adapter shares mList and receives its page number i.
            final GiftGridAdapter mGiftAdapter = new GiftGridAdapter(mContext, mList, i);
            gridView.setAdapter(mGiftAdapter);
            pageAdapters[i] = mGiftAdapter;
            // Selects the entry whose index equals the tapped item's id, updating mPosition,
            // selectedGift and the price, and flips its flag. Every other flag is cleared, so at
            // most one entry is flagged overall. A second tap on the same entry clears its flag
            // while it stays selected.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                for (int j = 0; j < mList.size(); j++) {
                    GiftInfoListEntity entity = mList.get(j);
                    if (j == id) {
                        mPosition = j;
                        selectedGift = entity;
                        updatePrice(entity);
                        if (entity.isSelector()) {
                            entity.setSelector(false);
                        } else {
                            entity.setSelector(true);
                        }
                    } else {
                        entity.setSelector(false);
                    }
                }
                mGiftAdapter.notifyDataSetChanged();
            });
            pages.add(gridView);
        }
        // A new pager adapter replaces all pages whenever initView runs.
        mVpGift.setAdapter(new GiftPagerAdapter(pages, mContext));
        mVpGift.setCurrentItem(currentPage);
        updateDots();
    }

    @OnClick(R.id.tv_purchase) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase:
                dismiss();
                String text = mTvPurchase.getText().toString();
                if ("购买".equals(text)) {
                    if (ObjectUtils.isNotNull(listener)) {
                        // Reports the excess count, the id, the total quantity and the cost of the
                        // excess: quantity 10, amount 6 and pay money 3 give 4, the id, 10 and
                        // MoneyFormat.format(12).
                        listener.onPickedLabel((mNumber - selectedGift.getAmount()),
                                selectedGift.getId(), mNumber, MoneyFormat.format((mNumber - selectedGift.getAmount()) * selectedGift.getPayMoney()));
                    }
                } else if ("赠送".equals(text)) {
                    if (ObjectUtils.isNotNull(listener)) {
                        // The amount covers the quantity, so nothing is charged.
                        listener.onPicked(mNumber, selectedGift.getId());
                    }
                }
                break;
        }
    }

    @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_number1:
                mNumber = 1;
                break;
            case R.id.rb_number2:
                mNumber = 2;
                break;
            case R.id.rb_number5:
                mNumber = 5;
                break;
            case R.id.rb_number10:
                mNumber = 10;
                break;
        }
        // Reprices against the selected gift, so the label and price follow the new quantity at
        // once.
        updatePrice(selectedGift);
    }

    private void buildList() {
        mList = new ArrayList<>();
        // Without entries from getMyGiftInfoList the catalog is copied. With them, each catalog
        // entry is added once per such entry and takes that amount when the ids match, leaving the
        // repeats for dedupeList.
        if (gift.getMyGiftInfoList().size() == 0) {
            mList.addAll(gift.getGiftInfoList());
        }
        for (GiftInfoListEntity entity : gift.getGiftInfoList()) {
            for (MyGiftInfoListEntity myEntity : gift.getMyGiftInfoList()) {
                if (myEntity.getGiftId() == entity.getId()) {
                    mList.add(entity.setAmount(myEntity.getAmount()));
                } else {
                    mList.add(entity);
                }
            }
        }
        dedupeList();
        // A position kept by setGift that lies past the new end falls back to 0; the list must not
        // be empty for the get below.
        if (mPosition >= mList.size()) {
            mPosition = 0;
        }
        GiftInfoListEntity data = mList.get(mPosition);
        // Flags and records the preselected entry so the grid, the price row and the purchase tap
        // all have a gift before any tap.
        data.setSelector(true);
        mList.set(mPosition, data);
        updatePrice(mList.get(mPosition));
        selectedGift = mList.get(mPosition);
    }

    /**
     * list 的去重操作
     */
    private void dedupeList() {
        // Order-preserving dedupe: the first of any equal entries, by GiftInfoListEntity's equals
        // and hashCode, is kept.
        Set<GiftInfoListEntity> set = new HashSet();
        List<GiftInfoListEntity> newList = new ArrayList();
        for (Iterator iter = mList.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add((GiftInfoListEntity) element))
                newList.add((GiftInfoListEntity) element);
        }
        mList.clear();
        mList.addAll(newList);
    }

    /***
     * 更新价格
     *
     * @param selectedGift 选中Gift
     */
    private void updatePrice(GiftInfoListEntity selectedGift) {
        // Always rewrites the label and price. Only the excess is priced: quantity 2, amount 0 and
        // pay money 5 show ￥ plus MoneyFormat.format(10) with "购买". A quantity not above the
        // amount hides the price and shows "赠送".
        int amount = selectedGift.getAmount();
        if (mNumber > amount) {
            mTvMoney.setVisibility(View.VISIBLE);
            String s = "￥" + MoneyFormat.format((mNumber - amount) * selectedGift.getPayMoney());
            mTvMoney.setText(s);
            mTvPurchase.setText("购买");
        } else {
            mTvPurchase.setText("赠送");
            mTvMoney.setVisibility(View.GONE);
        }
    }

    private void updateDots() {
        // One dot per page is rebuilt; highlighting child currentPage needs at least one page.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            mLinearLayout.addView(mInflater.inflate(R.layout.layout_dot, null));
        }
        mLinearLayout.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
    }

    @OnPageChange(value = R.id.vp_gift, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // All pages are refreshed so flags changed elsewhere are drawn. The highlight then moves
        // from the old dot to position, which becomes currentPage.
        for (int i = 0; i < pageCount; i++) {
            pageAdapters[i].notifyDataSetChanged();
        }
        mLinearLayout.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_unselected);
        mLinearLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        currentPage = position;
    }
}
