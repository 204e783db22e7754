/*
 * Backs a BaseAdapter with the public dataList, mapping count and item straight onto it.
 */
package com.telrobex.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over dataList; subclasses supply getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Callers fill or replace this list directly, and the list view only sees the change after
     * notifyDataSetChanged.
     */
    public List<T> dataList = new ArrayList<>();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item when dataList changes.
        return position;
    }
}
