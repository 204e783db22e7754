/*
 * Wires a PersonalCenterFragment to its layout through ButterKnife. The constructor fills the
 * fragment's username, icon and room-manage fields and attaches click listeners to four rows. The
 * binding keeps its own references to those four clickable views so that unbind can detach their
 * listeners. unbind may be called once; after it, the fragment's bound fields are null.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PersonalCenterFragment target;

    private View roomManageView;
    private View userInfoView;
    private View aboutView;
    private View settingsView;

    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        View view;
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        // One lookup serves both purposes: the same view is cast into the llRoomManage field and
        // kept as a click target for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_room_manage, "field 'llRoomManage' and method 'onClick'");
        target.llRoomManage = Utils.castView(view, R.id.ll_room_manage, "field 'llRoomManage'", RelativeLayout.class);
        roomManageView = view;
        // Each listener is given both this binding and the fragment.
        view.setOnClickListener(new PersonalCenterRoomManageClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
        userInfoView = view;
        view.setOnClickListener(new PersonalCenterUserInfoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
        aboutView = view;
        view.setOnClickListener(new PersonalCenterAboutClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onClick'");
        settingsView = view;
        view.setOnClickListener(new PersonalCenterSettingsClickListener(this, target));
    }

    @Override
    public void unbind() {
        PersonalCenterFragment target = this.target;
        // A repeated unbind fails here instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUsername = null;
        target.ivUserIcon = null;
        target.llRoomManage = null;


        // Listeners are removed before the references are dropped, so the views stop holding
        // listener objects that were built with the fragment.
        roomManageView.setOnClickListener(null);
        roomManageView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
