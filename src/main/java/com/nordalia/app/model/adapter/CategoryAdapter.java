/*
 * Shows categories as a single-selection list for a ChoiceDeviceFragment, with names in Chinese or
 * English by the language read at construction. Selection lives in each Category's selected flag.
 * The constructor marks the first entry or a given position. A tap clears every flag, marks the
 * tapped one, redraws, then asks the fragment to load that category's products by its cid.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrobex.base.config.AppConfig;
import com.nordalia.app.R;
import com.nordalia.app.ui.add.ChoiceDeviceFragment;
import com.nordalia.core.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<Category> list;
    private ChoiceDeviceFragment fragment;
    /**
     * Read once in the constructor, so a later language change is not reflected until a new
     * adapter is built.
     */
    private String lang;

    public CategoryAdapter(ChoiceDeviceFragment fragment, List<Category> list) {
        this.list = list;
        this.fragment = fragment;
        this.context = fragment.getContext();
        // An empty list is accepted here and leaves nothing selected.
        if (this.list.size() > 0) {
            list.get(0).setSelected(true);
        }
        lang = AppConfig.getLanguage();
    }
    public CategoryAdapter(ChoiceDeviceFragment fragment, List<Category> list,int position) {
        this.list = list;
        this.fragment = fragment;
        this.context = fragment.getContext();
        // Unlike the first constructor, the position is used without a bounds check, so it must be
        // a valid index into the list.
        list.get(position).setSelected(true);
        lang = AppConfig.getLanguage();
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_category_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the exact tag "zh" picks Chinese names; any other value, null included, falls back
        // to English.
        if ("zh".equals(lang)) {
            holder.tvName.setText(list.get(position).getNameZh());
        } else {
            holder.tvName.setText(list.get(position).getNameEn());
        }


        if (list.get(position).isSelected()) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_53c6f9));
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f6f6f6));
        }

        // The listener is created on each bind so it captures the current position, which matters
        // because rows are recycled across positions.
        convertView.setOnClickListener(v -> {
            for (Category category : list) {
                category.setSelected(false);
            }

            list.get(position).setSelected(true);

            notifyDataSetChanged();

            fragment.loadProductList(list.get(position).getCid());
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;

        public ViewHolder(View layout) {
            tvName = layout.findViewById(R.id.tv_name);
        }
    }
}
