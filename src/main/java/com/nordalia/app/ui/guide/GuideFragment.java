/*
 * Shows a three-page introduction in a ViewPager with a row of dot indicators below it, and each
 * page's enter button opens the login screen and finishes the host activity. initData inflates one
 * page per image and text pair, gives the list to GuidePagerAdapter and then builds one dot per
 * page. initEvent attaches GuidePageChangeListener, which reads llIndex, indexViewList and
 * mAdapter directly to move the dot selection and toggle the enter button. That listener
 * dereferences mAdapter without a null check, so the adapter has to exist before the first page
 * change arrives.
 */
package com.nordalia.app.ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.ActivityJumper;
import com.nordalia.app.R;
import com.nordalia.app.presenter.GuidePresenter;
import com.nordalia.app.ui.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 引导页界面
 *
 * @see GuidePresenter
 */

public class GuideFragment extends BaseFragment<GuidePresenter> implements GuidePresenter.GuideView {

    /**
     * Package-private so the binding class can assign these views and GuidePageChangeListener can
     * read them.
     */
    @BindView(R.id.guide_fragment)
    ViewPager mViewPager;
    @BindView(R.id.guide_index_ll)
    LinearLayout llIndex;
    /**
     * 导航索引集合
     */
    List<View> indexViewList;
    /**
     * Package-private so GuidePageChangeListener can reach the page views through its views list.
     */
    GuidePagerAdapter mAdapter;

    /**
     * 初始化索引
     */
    private void initIndex(int size) {
        // Builds a fresh list, but llIndex is not cleared first, so this is meant to run once per
        // view.
        indexViewList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View indexView = new View(mActivity);
            indexView.setBackgroundResource(R.drawable.selector_guide_index);
            // Each dot is 10dp square with 5dp margins on both sides, so neighbouring dots sit
            // 10dp apart (5 + 5).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F));
            layoutParams.setMargins(SizeUtils.dp2px(5.0F), 0, SizeUtils.dp2px(5.0F), 0);
            indexView.setLayoutParams(layoutParams);
            // Only the first dot starts selected, matching the ViewPager's initial page 0; the
            // selector drawable draws the selected state.
            indexView.setSelected(i == 0);
            indexViewList.add(indexView);
            llIndex.addView(indexView);
        }
    }

    public static GuideFragment newInstance() {
        GuideFragment fragment = new GuideFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initData() {
        // Images and texts are paired by index. The loop runs over images.length, so an extra text
        // is ignored and a missing one throws ArrayIndexOutOfBoundsException.
        int[] images = new int[]{R.mipmap.icon_guide_1, R.mipmap.icon_guide_2, R.mipmap.icon_guide_3};
        String[] introductions = new String[]{getString(R.string.guide_introduce_1)
                , getString(R.string.guide_introduce_2)
                , getString(R.string.guide_introduce_3)};
        List<View> views = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // Inflated without a parent because the adapter adds each page to the ViewPager itself
            // in instantiateItem.
            View guideView = View.inflate(mActivity, R.layout.layout_guide_page, null);
            ImageView iv = guideView.findViewById(R.id.iv_introduce);
            TextView tvIntroduce = guideView.findViewById(R.id.tv_introduce);
            TextView tvEnter = guideView.findViewById(R.id.tv_enter);
            // Each page's enter button gets this listener; whether the button is visible is left
            // to GuidePageChangeListener.
            tvEnter.setOnClickListener(v -> {
                ActivityJumper.startFragment(mActivity, LoginFragment.class, null);
                // Finishing the host activity means Back from the login screen cannot return to
                // this guide.
                mActivity.finish();
            });
            iv.setImageResource(images[i]);
            tvIntroduce.setText(introductions[i]);
            views.add(guideView);
        }
        mAdapter = new GuidePagerAdapter(views);
        mViewPager.setAdapter(mAdapter);
        // The dot count comes from the same array length as the page count, so the two always
        // match.
        initIndex(images.length);
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public GuidePresenter createPresenter() {
        return new GuidePresenter(this);
    }

    /**
     * Serves a fixed list of prebuilt views, and each view object doubles as the page key.
     */
    class GuidePagerAdapter extends PagerAdapter {

        List<View> views;

        GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is used for a position every time; it is added back after
            // destroyItem removed it.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }
}
