/*
 * Adapter base that holds the item list and counts, and leaves only the building of rows to
 * subclasses through bindView.
 */
package com.telrobex.base.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for the wheel picker: the wheel hands it its data, a subclass builds each row in
 * bindView. Not the list adapter of com.telrobex.base.adapter.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    public void setList(List<T> list) {
        // The caller's own list object is kept, not a copy, so later edits to it appear after the
        // next notifyDataSetChanged; null becomes an empty list.
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they stay the same only while the data does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
