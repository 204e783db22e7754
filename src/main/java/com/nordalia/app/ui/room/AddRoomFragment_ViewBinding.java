/*
 * Binds AddRoomFragment's title bar, name field and grid by id. It also attaches a listener to the
 * tv_right view that calls the fragment's save handler.
 */
package com.nordalia.app.ui.room;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

public class AddRoomFragment_ViewBinding implements Unbinder {
    private AddRoomFragment target;

    /**
     * Kept so that unbind can detach the listener that the constructor installed.
     */
    private View viewTvRight;

    public AddRoomFragment_ViewBinding(final AddRoomFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change fails as soon as the views are bound.
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
        target.gvRoom = Utils.findRequiredViewAsType(source, R.id.gv_room, "field 'gvRoom'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewTvRight = view;
        view.setOnClickListener(new AddRoomClickListener(this, target));
    }

    @Override
    public void unbind() {
        AddRoomFragment target = this.target;
        // Unbinding twice is an error. The first call sets target to null, which makes a second
        // call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mtbTitleBar = null;
        target.etRoomName = null;
        target.gvRoom = null;

        // Detaching the listener stops a late click from reaching a fragment whose views are
        // already null.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
