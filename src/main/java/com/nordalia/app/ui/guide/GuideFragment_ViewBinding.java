/*
 * Finds the ViewPager and the dot container in the fragment's layout, stores them in
 * GuideFragment's fields, and clears those fields on unbind.
 */
package com.nordalia.app.ui.guide;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class GuideFragment_ViewBinding implements Unbinder {
    private GuideFragment target;

    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_fragment, "field 'mViewPager'", ViewPager.class);
        target.llIndex = Utils.findRequiredViewAsType(source, R.id.guide_index_ll, "field 'llIndex'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GuideFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.llIndex = null;
    }
}
