/*
 * Binds SwitchSelectFragment's views and routes clicks on both rows, the confirm text and the back
 * view to the fragment's onClick. Each clickable view is also kept here so unbind can remove its
 * listener. unbind then nulls the fragment's fields and these references, and throws
 * IllegalStateException on a second call.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class SwitchSelectFragment_ViewBinding implements Unbinder {
    private SwitchSelectFragment target;

    private View rlOpenView;
    private View rlCloseView;
    private View tvRightView;
    private View ivBackView;

    public SwitchSelectFragment_ViewBinding(SwitchSelectFragment target, View source) {
        this.target = target;

        View view;
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.ivOpenDagou = Utils.findRequiredViewAsType(source, R.id.iv_open_dagou, "field 'ivOpenDagou'", ImageView.class);
        target.ivCloseDagou = Utils.findRequiredViewAsType(source, R.id.iv_close_dagou, "field 'ivCloseDagou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_open, "field 'rlOpen' and method 'onClick'");
        // The row is both a bound field and a click target. It is found once and then cast, and
        // the cast checks that it really is a RelativeLayout.
        target.rlOpen = Utils.castView(view, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
        rlOpenView = view;
        view.setOnClickListener(new SwitchSelectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onClick'");
        target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        rlCloseView = view;
        view.setOnClickListener(new SwitchSelectClickListener(this, target));
        // The confirm and back views have no field on the fragment. They are held only by this
        // binder, so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView = view;
        view.setOnClickListener(new SwitchSelectClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // All four listeners are of one class and end in the same onClick, which switches on view
        // id.
        view.setOnClickListener(new SwitchSelectClickListener(this, target));
    }

    @Override
    public void unbind() {
        SwitchSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind fails at the check above instead of touching views
        // that are already set to null.
        this.target = null;

        target.mtbTitleBar = null;
        target.ivOpenDagou = null;
        target.ivCloseDagou = null;
        target.rlOpen = null;
        target.rlClose = null;

        rlOpenView.setOnClickListener(null);
        rlOpenView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
