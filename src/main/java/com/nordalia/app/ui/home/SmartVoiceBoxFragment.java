/*
 * Shows a fixed list of voice box products and opens a web page for the product that is tapped.
 * The list comes from AppCache when the fragment object is created and is copied into a
 * VoiceBoxAdapter in initView. The click handler set in initEvent reads the URL from that
 * adapter's dataList, so the adapter must exist before any tap arrives. Each row's icon is looked
 * up by name among the app's mipmap resources.
 */
package com.nordalia.app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.model.VoiceBox;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.ui.fragment.CommonWebFragment;

import java.util.List;

public class SmartVoiceBoxFragment extends BaseFragment {
    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.lv_list)
    ListView lvList;

    private VoiceBoxAdapter adapter;
    /**
     * Read once, when the fragment object is constructed, not each time the view is built.
     */
    private List<VoiceBox> data = AppCache.getDefaultVoiceBox();

    public static SmartVoiceBoxFragment newInstance() {
        return new SmartVoiceBoxFragment();
    }

    @Override
    protected void initEvent() {
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The list has no header, so position indexes adapter.dataList directly.
            String url = adapter.dataList.get(position).getUrl();
            ActivityJumper.startFragment(mActivity, CommonWebFragment.class, new IFragmentParams(new RequestParam(url)));
        });
    }

    @Override
    protected void initView() {
        mtbTitleBar.getBackImage().setVisibility(View.GONE);

        adapter = new VoiceBoxAdapter();
        adapter.dataList.addAll(data);
        lvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_smart_voice_box;
    }

    private class VoiceBoxAdapter extends BaseListAdapter<VoiceBox> {

        /**
         * getIdentifier returns 0 when no mipmap of that name exists in the app package, and that
         * 0 is then passed to setImageResource.
         */
        private int getMipmapId(String resStr) {
            return SmartVoiceBoxFragment.this.mActivity.getResources()
                    .getIdentifier(resStr, "mipmap", SmartVoiceBoxFragment.this.mActivity.getPackageName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VoiceBoxItemHolder holder;
            // A new row view is inflated only when ListView offers none to recycle; the holder
            // stored in its tag saves the findViewById calls on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_voicebox_list_item, parent, false);
                holder = new VoiceBoxItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VoiceBoxItemHolder) convertView.getTag();
            }
            // The resource name is "voice_box_" plus the item's icon value; for example, an icon
            // value of "mini" looks up the mipmap voice_box_mini.
            holder.iconView.setImageResource(getMipmapId("voice_box_" + dataList.get(position).getIcon()));
            // Only the last row shows the spacer; the else branch is needed because a recycled row
            // view may still carry VISIBLE from when it was the last row.
            if (position == dataList.size() - 1) {
                //最后一个显示间隔区域
                holder.spaceView.setVisibility(View.VISIBLE);
            } else {
                holder.spaceView.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds the two child views of one row, looked up once when the row is inflated.
         */
        private class VoiceBoxItemHolder {
            ImageView iconView;
            View spaceView;

            VoiceBoxItemHolder(View itemView) {
                iconView = itemView.findViewById(R.id.iv_product_icon);
                spaceView = itemView.findViewById(R.id.v_space);
            }
        }
    }
}
