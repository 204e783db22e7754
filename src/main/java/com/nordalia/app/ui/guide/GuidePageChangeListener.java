/*
 * Keeps the guide's dots and enter button in step with the visible page. On index 2, the last of
 * the three pages built in GuideFragment.initData, the dots are hidden and that page's enter
 * button is shown; any other page does the reverse.
 */
package com.nordalia.app.ui.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nordalia.app.R;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideFragment fragment;

    GuidePageChangeListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        //最后一页隐藏索引并显示进入按钮
        if (position == 2) {
            fragment.llIndex.setVisibility(View.GONE);
            fragment.mAdapter.views.get(position).findViewById(R.id.tv_enter).setVisibility(View.VISIBLE);
        } else {
            fragment.llIndex.setVisibility(View.VISIBLE);
            fragment.mAdapter.views.get(position).findViewById(R.id.tv_enter).setVisibility(View.GONE);
        }
        // The null check covers a page change that arrives before initIndex built the list; only
        // the dot whose index equals position ends up selected.
        for (int i = 0; fragment.indexViewList != null && i < fragment.indexViewList.size(); i++) {
            fragment.indexViewList.get(i).setSelected(position == i);
        }
    }
}
