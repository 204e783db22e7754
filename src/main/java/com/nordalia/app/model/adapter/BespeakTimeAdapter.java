/*
 * Shows each Integer from the base adapter's list as a two-digit label, reusing views through a
 * ViewHolder kept in the row's tag. The constructor stores a context used for inflation and a
 * type, MINUTE or HOUR.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrobex.base.view.adapter.base.BaseListAdapter;
import com.nordalia.app.R;

public class BespeakTimeAdapter extends BaseListAdapter<Integer> {

    public static final int MINUTE = 0;
    public static final int HOUR = 1;

    private Context mContext;
    private int mType;

    public BespeakTimeAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.mlr_adapter_bespeak_time, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Two-digit display with a leading zero
        int i = mList.get(position);
        mHolder.tvText.setText((i < 10 ? "0" : "") + i);

        return convertView;
    }

    static class ViewHolder {
        TextView tvText;

        public ViewHolder(View layout) {
            tvText = layout.findViewById(R.id.tv_text);
        }
    }
}
