/*
 * Binds and clears the lvList field of a RoomSelectDialog. findRequiredViewAsType fails when the
 * id is missing or the view is not a ListView. unbind may run only once and throws if the binding
 * was already cleared.
 */
package com.nordalia.app.ui.room;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class RoomSelectDialog_ViewBinding implements Unbinder {
    private RoomSelectDialog target;

    public RoomSelectDialog_ViewBinding(RoomSelectDialog target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    public void unbind() {
        RoomSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
    }
}
