/*
 * Shows one page of a shared gift list in a grid, eight gifts per page. Each adapter holds the
 * full list plus its page number and maps grid positions to list indexes by adding page *
 * pageSize; getItem, getItemId and getView all use that mapping. getView recycles item_gift cells
 * through a holder and shows either the price or the owned count. It also picks the cell
 * background from the gift's selection flag.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.MoneyFormat;
import com.ralvolor.cn.entity.GiftInfoListEntity;
import com.ralvolor.cn.util.ImageLoader;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private List<GiftInfoListEntity> gifts;
    /**
     * pageSize is fixed at 8, and page is zero-based.
     */
    private int page, pageSize = 8;
    private Context mContext;
    private LayoutInflater inflater;

    public GiftGridAdapter(Context context, List<GiftInfoListEntity> gifts, int page) {
        this.inflater = LayoutInflater.from(context);
        this.gifts = gifts;
        this.page = page;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A full page returns 8 and the last page returns the remainder: with 13 gifts, page 0
        // gives 8 and page 1 gives 13 - 8 = 5; with exactly 16 gifts, page 1 gives 16 - 8 = 8.
        return gifts.size() > (page + 1) * pageSize ? pageSize : gifts.size() - page * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return getGiftAt(position);
    }

    /**
     * The position is relative to this page, e.g. position 2 on page 1 reads list index 10.
     */
    public GiftInfoListEntity getGiftAt(int position) {
        return gifts.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the gift's index in the full list, so ids stay distinct across pages.
        return position + page * pageSize;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GiftViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_gift, viewGroup, false);
            holder = new GiftViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) view.getTag();
        }
        GiftInfoListEntity entity = getGiftAt(i);
        ImageLoader.loadCroppedImage(holder.mImgIcon, entity.getIcon());
        holder.mTvMsg.setText(entity.getName());
        // An amount of zero shows the formatted price after "¥"; any other amount shows "拥有"
        // followed by the count.
        if (entity.getAmount() == 0) {
            String price = "¥" + MoneyFormat.format(entity.getPayMoney());
            holder.tvAmount.setText(price);
        } else {
            String number = "拥有" + String.valueOf(entity.getAmount());
            holder.tvAmount.setText(number);
        }
        // The background is set on every bind so a recycled cell does not keep the previous gift's
        // selection look.
        if (entity.isSelector()) {
            holder.llBackground.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.shape_gift_selector_item_bg));
        } else {
            holder.llBackground.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.shape_gift_default_item_bg));
        }
        return view;
    }

    private static class GiftViewHolder {
        private ImageView mImgIcon;
        private TextView mTvMsg;
        private TextView tvAmount;
        private LinearLayout llBackground;

        private GiftViewHolder(View view) {
            mImgIcon = (ImageView) view.findViewById(R.id.img_icon);
            mTvMsg = (TextView) view.findViewById(R.id.tv_msg);
            tvAmount = (TextView) view.findViewById(R.id.tv_content);
            llBackground = (LinearLayout) view.findViewById(R.id.ll_bg);
        }
    }

}
