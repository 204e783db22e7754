/*
 * Binds RoomListFragment's title bar and list view. It also attaches a listener to btn_right that
 * opens the add screen through the fragment's onClick, and unbind detaches it.
 */
package com.nordalia.app.ui.room;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class RoomListFragment_ViewBinding implements Unbinder {
    private RoomListFragment target;

    /**
     * Kept only so that unbind can remove the listener installed on the add button.
     */
    private View viewBtnRight;

    public RoomListFragment_ViewBinding(final RoomListFragment target, View source) {
        this.target = target;

        View view;
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        // findRequiredView throws when btn_right is missing from the layout, so the add action
        // cannot be left unbound without an error.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        viewBtnRight = view;
        view.setOnClickListener(new RoomListClickListener(this, target));
    }

    @Override
    public void unbind() {
        RoomListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mtbTitleBar = null;
        target.lvList = null;

        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
