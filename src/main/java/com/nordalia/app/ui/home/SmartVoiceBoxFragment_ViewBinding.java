/*
 * Binds SmartVoiceBoxFragment's title bar and list view from its layout and clears both fields
 * again on unbind; a second unbind call throws IllegalStateException because target is already
 * null.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class SmartVoiceBoxFragment_ViewBinding implements Unbinder {
    private SmartVoiceBoxFragment target;

    public SmartVoiceBoxFragment_ViewBinding(SmartVoiceBoxFragment target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong view type makes the lookup throw
        // instead of leaving the field null.
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    public void unbind() {
        SmartVoiceBoxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.lvList = null;
    }
}
