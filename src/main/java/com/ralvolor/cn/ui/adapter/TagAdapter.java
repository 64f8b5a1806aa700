/*
 * Abstract adapter that supplies tag views to a FlowLayout. Subclasses build each view in getView,
 * while this class serves the count and items. Selected positions are kept in a set that every
 * update replaces wholesale. Each replacement notifies the single registered DataChangedListener.
 */
package com.ralvolor.cn.ui.adapter;

import android.view.View;

import com.ralvolor.cn.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * tag的适配器
 */
public abstract class TagAdapter<T> {
    private  List<T> items;
    private DataChangedListener listener;

    public TagAdapter(List<T> items) {
        // Keeps the given list itself rather than a copy, so later changes to it show up in
        // getCount and getItem.
        this.items = items;
    }

    @Deprecated
    public TagAdapter(T[] datas) {
        // Copies the array into a new ArrayList, so the items are independent of the array and can
        // grow.
        this.items = new ArrayList<T>(Arrays.asList(datas));
    }

    public void setOnDataChangedListener(DataChangedListener listener)
    {
        this.listener = listener;
    }
    @Deprecated
    private HashSet<Integer> selectedPositions = new HashSet<>();

    @Deprecated
    public TagAdapter selectPositions(int... posArray) {
        Set<Integer> set = new HashSet<>();
        // Duplicate positions collapse in the set; for example, (1, 1, 3) selects {1, 3}.
        for (int pos : posArray) {
            set.add(pos);
        }
        setSelectedPositions(set);
        return this;
    }

    @Deprecated
    public void setSelectedPositions(Set<Integer> posList) {
        selectedPositions.clear();
        // A null set clears the selection, and listeners are notified either way.
        if (posList != null) {
            selectedPositions.addAll(posList);
        }
        notifyDataChanged();
    }

    @Deprecated
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    public void notifyDataChanged() {
        // Without a registered listener the change is not reported.
        if (listener != null)
            listener.onChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }
    /**
     * create view
     *
     * @param parent  ViewGroup
     * @param position position
     */
    public abstract  View getView(FlowLayout parent, int position, T t);

    public void onItemAttached(int position, View view) {
    }

    public void onItemDetached(int position, View view){

    }

    public boolean isItemDisabled(int position, T t) {
        return false;
    }

    public interface DataChangedListener
    {
        void onChanged();
    }
}
