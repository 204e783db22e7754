/*
 * Binds EditRoomFragment's title bar, name field, grid and delete button. It installs separate
 * click listeners on the delete button, the back icon and the save text, each built with this
 * binding and the fragment. unbind clears the fields and detaches those three listeners. It must
 * be called only once.
 */
package com.nordalia.app.ui.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.core.ui.view.gridview.NoScrollGridView;

public class EditRoomFragment_ViewBinding implements Unbinder {
    private EditRoomFragment target;

    /**
     * The views that had listeners installed are kept so that unbind can detach those listeners.
     */
    private View viewTvDelete;

    private View viewIvBack;

    private View viewTvRight;

    public EditRoomFragment_ViewBinding(final EditRoomFragment target, View source) {
        this.target = target;

        View view;
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
        target.gvRoom = Utils.findRequiredViewAsType(source, R.id.gv_room, "field 'gvRoom'", NoScrollGridView.class);
        // tv_delete is both a bound field and a click target. It is looked up once and then cast,
        // so a wrong view type fails with that field's name in the message.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new EditRoomDeleteClickListener(this, target));
        // Back and save are click targets only, so no fragment field holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new EditRoomBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewTvRight = view;
        view.setOnClickListener(new EditRoomSaveClickListener(this, target));
    }

    @Override
    public void unbind() {
        EditRoomFragment target = this.target;
        // After the first unbind, target is null, so a repeated call throws instead of clearing
        // the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mtbTitleBar = null;
        target.etRoomName = null;
        target.gvRoom = null;
        target.tvDelete = null;

        // Each listener is removed before its reference is dropped, so clicks can no longer reach
        // the fragment after its fields are set to null.
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
