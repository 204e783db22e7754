/*
 * Binds a list of devices into banner pages, each with a background image, the device name, an
 * on/off/offline label and a power icon that toggles supported devices through DeviceCommander. An
 * empty device list is replaced by three blank Device entries and the adapter switches to ad mode,
 * where each page shows an ad image and hides the device views. Clicks on the background reach the
 * registered BannerLayout listener with the wrapped list index.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrobex.base.util.ToastUtils;
import com.nordalia.app.R;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.ui.view.banner.BannerLayout;
import com.nordalia.core.util.DeviceCommander;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.MzViewHolder> {
    /**
     * Holds a copy of the caller's list, so later changes to that list are not seen here;
     * getDeviceList returns this internal copy, placeholders included.
     */
    private List<Device> deviceList = new ArrayList<>();
    private Context context;
    /**
     * True while the placeholder entries are shown; setShowDefaultAd can change it without
     * changing the list contents.
     */
    private boolean isShowDefaultAd;


    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public BannerAdapter(Context context, List<Device> datas) {
        this.context = context;
        deviceList.addAll(datas);
        // No devices: show three default ad placeholders instead
        if (deviceList.size() == 0) {
            isShowDefaultAd = true;
            deviceList.add(new Device());
            deviceList.add(new Device());
            deviceList.add(new Device());
        } else {
            isShowDefaultAd = false;
        }

    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new MzViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return deviceList != null
                ? deviceList.size() : 0;
    }


    public List<Device> getDeviceList() {
        return deviceList;
    }

    public boolean isShowDefaultAd() {
        return isShowDefaultAd;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setShowDefaultAd(boolean showDefaultAd) {
        isShowDefaultAd = showDefaultAd;
    }

    @Override
    public void onBindViewHolder(final MzViewHolder holder, int pos) {
        if (deviceList == null || deviceList.isEmpty()) return;
        // Wraps the adapter position into the list, e.g. pos 4 with three devices gives index 1;
        // the wrapped index is also the one the click listener passes on.
        int position = pos % deviceList.size();
        final Device device = deviceList.get(position);
        ImageView ivBg = holder.ivBg;

        if (isShowDefaultAd) {
            // Ad images are looked up by name from pos + 1, so positions 0, 1 and 2 load
            // icon_ad_1, icon_ad_2 and icon_ad_3.
            ivBg.setImageResource(getId("icon_ad_" + (pos + 1)));
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.icon_banner_bg);
            holder.tvName.setText(device.getDeviceName());

            if (device.isOnline()) {
                holder.tvStatus.setText(context.getString(device.isPower() ? R.string.device_on : R.string.device_off));
            } else {
                // 断网状态强制设置开关显示
                device.setPower(false);
                holder.tvStatus.setText(context.getString(R.string.device_offline));
            }

            // Runs after the offline branch has set power to false, so for an offline device the
            // icon follows that value.
            holder.ivStatus.setImageResource(device.isPower() ? R.mipmap.icon_open : R.mipmap.icon_close);
        }


        ivBg.setOnClickListener(v -> {
            if (onBannerItemClickListener != null)
                onBannerItemClickListener.onItemClick(position);
        });
        holder.ivStatus.setOnClickListener(v -> {
            // Only device types accepted by ZeroUtils.isSupportDevice are toggled; any other type
            // shows the func_no_open string as a toast.
            if (ZeroUtils.isSupportDevice(device.getDeviceType())) {
                DeviceCommander.toggle(device);
            } else {
                ToastUtils.show(context.getString(R.string.func_no_open));
            }
        });
    }


    private int getId(String name) {
        // Resolves a mipmap resource by name in the app's own package; Resources.getIdentifier
        // returns 0 when no resource has that name.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        ImageView ivStatus;
        TextView tvStatus;
        TextView tvName;

        MzViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvName = itemView.findViewById(R.id.tv_name);
        }

    }


}
