/*
 * Binds SwitchRoomFragment's title bar and list view from the inflated layout. No click listeners
 * are attached here; the fragment sets its own in initEvent. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class SwitchRoomFragment_ViewBinding implements Unbinder {
    private SwitchRoomFragment target;

    public SwitchRoomFragment_ViewBinding(SwitchRoomFragment target, View source) {
        this.target = target;

        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    public void unbind() {
        SwitchRoomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.lvList = null;
    }
}
