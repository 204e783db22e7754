/*
 * Lists countries sorted by letter, with a side letter bar for jumping to a group and an optional
 * header row that shows the country passed in. When the cached list is empty, initData asks the
 * presenter to load it, and showCountryInfo tags, caches and sorts the result. A tap either
 * returns the country to the calling activity or, when a user is logged in, asks for confirmation
 * and then hands it to the presenter's loginOut. ListView positions include the header row, so
 * they are shifted down by one whenever the header exists.
 */
package com.nordalia.app.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.adapter.CountrySortAdapter;
import com.nordalia.app.presenter.CountryCodePresenter;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.model.country.CountryComparator;
import com.nordalia.core.model.country.CountryInfo;
import com.nordalia.core.ui.dialog.CommonSelectDialog;
import com.nordalia.core.ui.view.MyLetterListView;

import java.util.Collections;
import java.util.List;

public class CountryCodeFragment extends BaseFragment<CountryCodePresenter> implements CountryCodePresenter.CountryCodeView, MyLetterListView.OnTouchingLetterChangedListener {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;

    @BindView(R.id.country_lv_list)
    ListView countryLvList;
    @BindView(R.id.country_dialog)
    TextView countryDialog;
    @BindView(R.id.country_sidebar)
    MyLetterListView countrySidebar;

    private CountrySortAdapter adapter;
    private List<Country> mAllCountryList;

    /**
     * Non-null only when the fragment was given arguments; every conversion from list position to
     * country index checks whether it exists.
     */
    private View headerView;
    private Country country;

    /**
     * Created with no looper argument, so it posts to the thread that created the fragment; it is
     * used only to hide the letter popup after a delay.
     */
    private Handler mHandler = new Handler();

    /**
     * The country is stored as a Serializable under "country", which initView reads back to build
     * the header.
     */
    public static CountryCodeFragment newInstance(IFragmentParams<Country> params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("country", params.params);
        CountryCodeFragment fragment = new CountryCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CountryComparator pinyinComparator;

    private void showLetter(String letter) {
        countryDialog.setText(letter);
        countryDialog.setVisibility(View.VISIBLE);
        // Cancels any pending hide, so when letters change quickly the popup stays up until 800 ms
        // after the last change.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            // The view may already have been unbound by the time the delayed hide runs.
            if (countryDialog != null) {
                countryDialog.setVisibility(View.GONE);
            }
        }, 800);
    }

    private void showSwitchCountryDialog(int position) {
        CommonSelectDialog dialog = new CommonSelectDialog(mActivity);
        dialog.setTitleText(mActivity.getString(R.string.switch_country_alert));
        dialog.setResultListener(confirmed -> {
            if (confirmed) {
                // the list only starts one row later when a header is shown
                int index = headerView != null ? position - 1 : position;
                adapter.setSelectPosition(index);
                adapter.notifyDataSetChanged();
                mvpPresenter.loginOut(mAllCountryList.get(index));
            }
        }).show();
    }

    @Override
    public CountryCodePresenter createPresenter() {
        return new CountryCodePresenter(this);
    }

    @Override
    protected void initData() {
        mAllCountryList = AppCache.getCountryList();
        pinyinComparator = new CountryComparator();
        adapter = new CountrySortAdapter(mActivity, mAllCountryList);
        countryLvList.setAdapter(adapter);
        // An empty cache triggers a load; the header and the sidebar letters are then set up in
        // showCountryInfo when the result arrives.
        if (mAllCountryList.size() == 0) {
            mvpPresenter.getCountryList();
        } else {
            // The header is added only if initView has already built it, so initView must run
            // before this method for the header to appear.
            if (headerView != null) {
                countryLvList.addHeaderView(headerView);
            }
            countrySidebar.clearLetters();
            // addLetter is called once per country, with the letter that showCountryInfo stored on
            // that country.
            for (Country country : mAllCountryList) {
                countrySidebar.addLetter(country.getLetter());
            }
            countrySidebar.requestLayout();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        countryLvList.setOnTouchListener((v, event) -> {
            // Any touch on the list hides the soft keyboard; returning false leaves the touch to
            // the list for scrolling and clicks.
            AppConfig.hideSoftInput(mActivity);
            return false;
        });
        countrySidebar.setOnTouchingLetterChangedListener(this);
        countryLvList.setOnItemClickListener((parent, view, position, id) -> {
            // the header row shows the current country and is no item of the list
            if (position < countryLvList.getHeaderViewsCount()) {
                return;
            }
            if (LocalCache.isLogin()) {
                //已登录,切换国家/地区 需要二次确认
                showSwitchCountryDialog(position);
            } else {
                Intent result = new Intent();
                // Uses the same header shift as showSwitchCountryDialog; the chosen country goes
                // back as the "country" extra with RESULT_OK, and the activity closes.
                result.putExtra("country", mAllCountryList.get(headerView != null ? position - 1 : position));
                mActivity.setResult(Activity.RESULT_OK, result);
                mActivity.finish();
            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            country = (Country) bundle.getSerializable("country");
            headerView = View.inflate(mActivity, R.layout.layout_country_code_header, null);
            // Uses the Chinese name when the app language is "zh" and the English name for every
            // other language.
            String cName = "zh".equals(AppConfig.getLanguage()) ? country.getCountryNameZh() : country.getCountryNameEn();
            TextView countryName = headerView.findViewById(R.id.tv_country_name);
            countryName.setText(cName);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending popup hide so it cannot run after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Without arguments no header is built, so list positions map straight to country indexes.
     */
    public static CountryCodeFragment newInstance() {
        return new CountryCodeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_countrycode;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        showLetter(letter);
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            countryLvList.setSelection(position + countryLvList.getHeaderViewsCount());
        }
    }

    @Override
    public void showCountryInfo(List<CountryInfo> groupedList) {
        // The sidebar letters are rebuilt from the groups received, in the order they arrive.
        countrySidebar.clearLetters();
        if (headerView != null) {
            // Removing the header before adding it keeps at most one copy when this method runs
            // more than once.
            countryLvList.removeHeaderView(headerView);
            countryLvList.addHeaderView(headerView);
        }
        for (CountryInfo countryInfo : groupedList) {
            List<Country> countries = countryInfo.getList();
            String letter = countryInfo.getGroup();
            countrySidebar.addLetter(letter);
            for (Country country : countries) {
                // Each country carries its group's letter, the value initData later passes to the
                // sidebar.
                country.setLetter(letter);
                mAllCountryList.add(country);
            }
        }
        // The list is cached before it is sorted, and the sort then reorders the same list object
        // that was passed to the cache.
        AppCache.setCountryList(mAllCountryList);
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
        countrySidebar.requestLayout();
    }
}
