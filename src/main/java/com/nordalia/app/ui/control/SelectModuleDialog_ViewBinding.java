/*
 * Binds the dialog's llModule field and routes clicks on the cancel view to the dialog through
 * SelectModuleClickListener. unbind clears the field and removes the listener. It works only once:
 * a second call throws IllegalStateException because target is already null.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class SelectModuleDialog_ViewBinding implements Unbinder {
    private SelectModuleDialog target;

    private View tvCancelView;

    public SelectModuleDialog_ViewBinding(SelectModuleDialog target, View source) {
        this.target = target;

        View view;
        target.llModule = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'llModule'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new SelectModuleClickListener(this, target));
    }

    @Override
    public void unbind() {
        SelectModuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llModule = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
