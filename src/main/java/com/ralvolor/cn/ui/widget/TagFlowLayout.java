/*
 * Builds one clickable tag view per adapter item and keeps mSelected in step with each view's
 * selected state. setAdapter makes this layout the adapter's change listener, so each onChanged
 * rebuilds every child from the adapter. Clicks toggle positions while a static counter tracks the
 * total over all layouts.
 */
package com.ralvolor.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvolor.cn.ui.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局: 由TagAdapter提供标签, 点击切换选中状态 (View.setSelected)
 * sSelectedMax (-1 = no limit) and sCurrentCount are shared by every TagFlowLayout, so a limit of 1
 * allows one selection across all tag layouts on screen. Disabled items cannot be selected.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.DataChangedListener {

    /**
     * Only checked when a click adds a selection. Any negative value means no limit.
     */
    public static int sSelectedMax = -1;
    /**
     * Each layout adds and takes away only its own selections. When lowered, the value is clamped
     * at zero.
     */
    public static int sCurrentCount = 0;

    private TagAdapter mAdapter;
    private final Set<Integer> mSelected = new HashSet<>();
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * The selected positions; empty, never null, when nothing is selected.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    /**
     * Rebuilds the tags; the selection starts again from the adapter's preselected positions.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            mAdapter.onItemDetached(i, getChildAt(i));
        }
        removeAllViews();
        // Takes this layout's old selections out of the shared count before the set is replaced.
        // With sCurrentCount 3, two old and two preselected, it goes 3 → 1 → 3. Preselected
        // positions are added without checking sSelectedMax.
        sCurrentCount = Math.max(0, sCurrentCount - mSelected.size());
        mSelected.clear();
        mSelected.addAll(mAdapter.getSelectedPositions());
        sCurrentCount += mSelected.size();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object item = mAdapter.getItem(i);
            View tag = mAdapter.getView(this, i, item);
            boolean disabled = mAdapter.isItemDisabled(i, item);
            tag.setEnabled(!disabled);
            tag.setSelected(mSelected.contains(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(v, position, disabled));
            addView(tag);
            mAdapter.onItemAttached(i, tag);
        }
    }

    private void onTagClick(View tag, int position, boolean disabled) {
        if (!disabled) {
            // remove returns true only for a selected position, so a second click deselects.
            if (mSelected.remove(position)) {
                tag.setSelected(false);
                sCurrentCount = Math.max(0, sCurrentCount - 1);
            } else if (sSelectedMax < 0 || sCurrentCount < sSelectedMax) {
                mSelected.add(position);
                tag.setSelected(true);
                sCurrentCount++;
            }
        }
        // The listener hears every click, including those on disabled tags and refused selections.
        // Its return value is not used.
        if (mListener != null) {
            mListener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
