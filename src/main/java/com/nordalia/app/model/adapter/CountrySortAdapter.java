/*
 * Lists countries with name and area code, a check mark on the selected row and a letter header
 * above the first row of each letter group, and supports SectionIndexer lookup by letter. Sections
 * are character codes: a row's section is the code of its letter's first character, and a
 * section's position is the first row whose upper-cased letter starts with that character. The
 * list has to be sorted by letter for each group to be contiguous under one header.
 */
package com.nordalia.app.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telrobex.base.config.AppConfig;
import com.nordalia.app.R;
import com.nordalia.core.model.country.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 功能：国家 地区 Adapter
 *
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
	private List<Country> mList;
	private Context mContext;

	/**
	 * -1 means no row is selected; setSelectPosition does not redraw, so notifyDataSetChanged is
	 * needed afterwards for the mark to move.
	 */
	private int selectPosition = -1;// 选中的位置

	private String lang;

	public CountrySortAdapter(Context mContext, List<Country> mList) {
		this.mContext = mContext;
		// A null list is replaced by an empty one, here and in updateListView, so getCount and
		// getView never dereference null.
		if (mList == null) {
			mList = new ArrayList<>();
		}
		this.mList = mList;
		lang = AppConfig.getLanguage();
	}


	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		final Country country = mList.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.coogame_country_item, null);
			holder.country_sortName = view
					.findViewById(R.id.country_catalog);
			holder.country_name = view
					.findViewById(R.id.country_name);
			holder.country_number = view
					.findViewById(R.id.country_number);
			holder.iv_dagou = view.findViewById(R.id.iv_dagou);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Example: rows with letters A, B, B give sections 65, 66, 66; section 66 maps back to
			// position 1, so only rows 0 and 1 show a header.
			holder.country_sortName.setVisibility(View.VISIBLE);
			holder.country_sortName.setText(country.getLetter());
		} else {
			holder.country_sortName.setVisibility(View.GONE);
		}
		if ("zh".equals(lang)) {
			holder.country_name.setText(mList.get(position).getCountryNameZh());
			holder.country_number.setText(mList.get(position).getAreaCode());
		} else {
			holder.country_name.setText(mList.get(position).getCountryNameEn());
			holder.country_number.setText(mList.get(position).getAreaCode());
		}

		if (selectPosition != -1 && selectPosition == position) {
			holder.iv_dagou.setVisibility(View.VISIBLE);
		} else {
			holder.iv_dagou.setVisibility(View.GONE);
		}
		return view;

	}

	public static class ViewHolder {
		public TextView country_sortName;
		public TextView country_name;
		public TextView country_number;
		public ImageView iv_dagou;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// 如果点击'#'
		if (section == 42) {
			// 则显示首个为#的位置
			return 0;
		} else {
			// Linear scan from the top, so the first match wins and the cost grows with the list
			// size; -1 means no row has that letter.
			for (int i = 0; i < getCount(); i++) {

				String sortStr = mList.get(i).getLetter();
				char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

	}

	@Override
	public int getSectionForPosition(int position) {
		// The letter is used as stored, without upper-casing, so a row only finds its group in
		// getPositionForSection when its letter is already upper case.
		return mList.get(position).getLetter().charAt(0);
	}

	public void updateListView(List<Country> list) {
		// Null clears the list; a non-null list is kept by reference, not copied.
		if (list == null) {
			mList = new ArrayList<>();
		}else{
			mList = list;
		}
		notifyDataSetChanged();
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
}
