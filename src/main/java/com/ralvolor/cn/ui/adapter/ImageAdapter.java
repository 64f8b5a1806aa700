/*
 * Binds certification image slots into item_certification cells. An entry with resId 0 is a photo:
 * it shows the image and a delete button that reports its position and entity to the registered
 * listener. An entry with a non-zero resId is an add button drawn from that resource with rounded
 * corners. That add button is hidden entirely once its position reaches MAX_PHOTO_COUNT.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.CertificationEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class ImageAdapter extends CommonAdapter<CertificationEntity> {

    /**
     * 最大照片数量
     */
    public static final int MAX_PHOTO_COUNT = 6;
    /**
     * Optional; while it is null, taps on delete do nothing.
     */
    private ImageAdapter.OnDeleteListener deleteListener;

    public ImageAdapter(Context context, List<CertificationEntity> data) {
        super(context, data, R.layout.item_certification);
    }

    @Override
    public void convert(ViewHolder holder, int i, CertificationEntity entity) {
        if (entity.getResId() == 0) {
            ImageView image = (ImageView) holder.setVisible(R.id.img_delete, true)
                    .setVisible(R.id.root_view, true)
                    .setVisible(R.id.img_add, false)
                    .setVisible(R.id.img_photo, true)
                    .setOnClickListener(R.id.img_delete, v -> {
                        if (ObjectUtils.isNotNull(deleteListener)) {
                            deleteListener.onDelete(i, entity);
                        }
                    })
                    .getView(R.id.img_photo);
            // An in-memory bitmap, when present, is shown directly; the URL is loaded only when
            // there is none.
            if (ObjectUtils.isNotNull(entity.getBitmap())) {
                image.setImageBitmap(entity.getBitmap());
            } else {
                ImageLoader.loadCroppedImage(image, entity.getUrl());
            }
        } else {
            // A position of 6 or more hides the whole add slot, e.g. with six photos the add entry
            // at index 6 is not shown.
            if (i >= MAX_PHOTO_COUNT) {
                holder.setVisible(R.id.root_view, false);
                return;
            }

            ImageView imgAddView = (ImageView) holder.setVisible(R.id.img_delete, false)
                    .setVisible(R.id.root_view, true)
                    .setVisible(R.id.img_add, true)
                    .setVisible(R.id.img_photo, false)
                    .getView(R.id.img_add);

            ImageLoader.loadRoundedResource(imgAddView,
                    entity.getResId(),
                    mContext.getResources().getDimension(R.dimen.dimen_size_3));
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    public ImageAdapter setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
        return this;
    }

    public interface OnDeleteListener {
        /**
         * 删除
         *
         * @param position 位置
         */
        void onDelete(int position,
                      CertificationEntity entity);
    }
}
