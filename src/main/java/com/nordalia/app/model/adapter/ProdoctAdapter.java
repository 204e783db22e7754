/*
 * Grid adapter over a list of products. getView reuses cells through a ViewHolder kept in each
 * view's tag, sets the Chinese or English name and loads the icon. The language is read once in
 * the constructor, so a later change of app language appears only in a newly built adapter.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrobex.base.adapter.BaseListAdapter;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.glide.ImageLoader;
import com.nordalia.app.R;
import com.nordalia.core.model.Product;

import java.util.List;

/**
 * Product grid for ChoiceDeviceFragment: each cell shows the product icon and its name in the
 * app language. Taps are handled by the GridView's item listener.
 */
public class ProdoctAdapter extends BaseListAdapter<Product> {

    private Context context;
    private String lang;

    public ProdoctAdapter(Context context, List<Product> list) {
        this.context = context;
        dataList = list;
        lang = AppConfig.getLanguage();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // once per inflated cell.
        if (convertView == null) {
            // The cell is inflated with no parent, and the GridView lays it out itself.
            convertView = View.inflate(context, R.layout.layout_product_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Product product = dataList.get(position);
        // Any language other than exactly "zh" shows the English name.
        holder.tvName.setText("zh".equals(lang) ? product.getNameZh() : product.getNameEn());
        ImageLoader.load(holder.ivIcon, product.getIcon());
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View layout) {
            ivIcon = layout.findViewById(R.id.iv_icon);
            tvName = layout.findViewById(R.id.tv_name);
        }
    }
}
