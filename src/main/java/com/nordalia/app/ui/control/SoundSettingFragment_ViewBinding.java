/*
 * Binds the title bar and both name fields of SoundSettingFragment, and attaches a
 * SoundSettingClickListener to the save and back views. It keeps references to those two views so
 * unbind can detach them. unbind nulls every bound field, removes both listeners and can run only
 * once; a second call throws IllegalStateException.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class SoundSettingFragment_ViewBinding implements Unbinder {
    private SoundSettingFragment target;

    private View tvRightView;
    private View ivBackView;

    public SoundSettingFragment_ViewBinding(final SoundSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.etFanName = Utils.findRequiredViewAsType(source, R.id.et_fan_name, "field 'etFanName'", EditText.class);
        target.etLightName = Utils.findRequiredViewAsType(source, R.id.et_light_name, "field 'etLightName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView = view;
        // Each view gets its own listener instance. Both listeners end in the fragment's onClick,
        // which tells save from back by view id.
        view.setOnClickListener(new SoundSettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new SoundSettingClickListener(this, target));
    }

    @Override
    public void unbind() {
        SoundSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtbTitleBar = null;
        target.etFanName = null;
        target.etLightName = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
