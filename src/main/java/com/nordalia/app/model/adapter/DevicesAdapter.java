/*
 * Binds a list of Device objects to square cells that each show the device name, an offline label
 * and an icon looked up by device type and state. One selected position is kept in
 * lastSelectPosition. Tapping a cell stores its position, redraws all cells so only that one has
 * the selected style, and then reports the position to the optional OnItemClickListener.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.nordalia.app.R;
import com.nordalia.core.model.Device;

import java.util.List;

public class DevicesAdapter extends BaseAdapter {

    /**
     * As an int field this starts at 0, so the first item is drawn selected until a click or
     * setSelectedItem changes it.
     */
    private int lastSelectPosition;
    private List<Device> list;

    public DevicesAdapter(Context context, List<Device> list) {
        this.list = list;
        this.context = context;
        // Cell side in pixels is a third of the screen width left after 96dp, e.g. a 1080px screen
        // at density 3 gives (1080 - 288) / 3 = 264.
        this.itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96.0F)) / 3;
    }

    private Context context;

    private int itemWidth;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getIdentifier returns 0 when no mipmap has the built name, so an unknown device type then
     * tries the same name with "default" in place of the type.
     */
    private int getId(String prefix, String devicesType, String suffix) {
        int res = context.getResources().getIdentifier(prefix + devicesType + suffix, "mipmap", context.getPackageName());
        if (res <= 0) {
            res = context.getResources().getIdentifier(prefix + "default" + suffix, "mipmap", context.getPackageName());
        }
        return res;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_device_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Only freshly inflated cells get their size set here; recycled cells keep the square
            // layout from when they were created.
            holder.rlItem.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Device info = list.get(position);
        holder.tvName.setText(info.getDeviceName());
        holder.tvStatus.setVisibility(info.isOnline() ? View.GONE : View.VISIBLE);
        // The selected style overrides the online and power styling.
        if (lastSelectPosition == position) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            holder.ivIcon.setImageResource(getId("list_", info.getDeviceType(), "_on_press"));
            holder.rlItem.setBackgroundResource(R.drawable.bg_round_585568);
        } else {
            // Unselected cells get the "_on" icon and dark text only when the device is both
            // online and powered, otherwise "_off" and grey.
            if (info.isOnline() && info.isPower()) {
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_13243C));
                holder.ivIcon.setImageResource(getId("list_", info.getDeviceType(), "_on"));
            } else {
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_727374));
                holder.ivIcon.setImageResource(getId("list_", info.getDeviceType(), "_off"));
            }
            holder.rlItem.setBackgroundResource(R.drawable.bg_round_ffffff);
        }
        // The listener is set again on every bind because a recycled cell may now show another
        // position; refreshing before the callback makes the previously selected cell revert.
        convertView.setOnClickListener(v -> {
            lastSelectPosition = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvStatus;
        RelativeLayout rlItem;

        public ViewHolder(View convertView) {
            ivIcon = convertView.findViewById(R.id.iv_icon);
            tvName = convertView.findViewById(R.id.tv_name);
            tvStatus = convertView.findViewById(R.id.tv_status);
            rlItem = convertView.findViewById(R.id.rl_item);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This only stores the position; cells show it on their next redraw.
     */
    public void setSelectedItem(int position) {
        this.lastSelectPosition = position;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
