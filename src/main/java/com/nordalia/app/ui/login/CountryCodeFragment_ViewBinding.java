/*
 * Binds CountryCodeFragment's title bar, country list, letter popup and side letter bar from its
 * layout through ButterKnife, and sets those four fields back to null on unbind. No click
 * listeners are attached here; the fragment registers its own in initEvent. unbind may run once; a
 * second call throws because target was already cleared.
 */
package com.nordalia.app.ui.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.ui.view.MyLetterListView;

public class CountryCodeFragment_ViewBinding implements Unbinder {
    private CountryCodeFragment target;

    /**
     * All four lookups are required, so a missing id or a mismatched view type makes the whole
     * binding fail.
     */
    public CountryCodeFragment_ViewBinding(CountryCodeFragment target, View source) {
        this.target = target;

        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.countryLvList = Utils.findRequiredViewAsType(source, R.id.country_lv_list, "field 'countryLvList'", ListView.class);
        target.countryDialog = Utils.findRequiredViewAsType(source, R.id.country_dialog, "field 'countryDialog'", TextView.class);
        target.countrySidebar = Utils.findRequiredViewAsType(source, R.id.country_sidebar, "field 'countrySidebar'", MyLetterListView.class);
    }

    @Override
    public void unbind() {
        CountryCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.countryLvList = null;
        target.countryDialog = null;
        target.countrySidebar = null;
    }
}
