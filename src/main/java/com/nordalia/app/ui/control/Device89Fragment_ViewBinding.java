/*
 * Binds the views of the device 89 fragment's layout to its fields and attaches click listeners to
 * the five colour swatches. The constructor finds each view by id in the given root and stores it
 * on the fragment. It keeps the five swatch views itself, so unbind can detach their listeners
 * after clearing the fragment's fields. unbind may run only once per binding.
 */
package com.nordalia.app.ui.control;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circleview.CircleView;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.ui.view.ColorCircleView;

public class Device89Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind call is detected.
     */
    private Device89Fragment target;

    /**
     * Held separately from the fragment's fields, because unbind nulls those fields before it
     * clears these listeners.
     */
    private View vcOneView;
    private View vcTwoView;
    private View vcThreeView;
    private View vcFourView;
    private View vcFiveView;

    /**
     * Every lookup is required: Butterknife throws IllegalStateException if an id is missing from
     * source, which names the field given in the message string.
     */
    public Device89Fragment_ViewBinding(final Device89Fragment target, View source) {
        this.target = target;

        View view;
        target.ivColorCircle = Utils.findRequiredViewAsType(source, R.id.iv_color_circle, "field 'ivColorCircle'", ColorCircleView.class);
        target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
        target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
        target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", SeekBar.class);
        target.llBrightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'llBrightness'", LinearLayout.class);
        target.tvSavedAndPredefined = Utils.findRequiredViewAsType(source, R.id.tv_saved_and_predefined, "field 'tvSavedAndPredefined'", TextView.class);
        // Each swatch is found as a plain View, cast to CircleView, kept for unbind, and given its
        // own listener object built from this binding and the fragment.
        view = Utils.findRequiredView(source, R.id.vc_one, "field 'vcOne' and method 'onClick'");
        target.vcOne = Utils.castView(view, R.id.vc_one, "field 'vcOne'", CircleView.class);
        vcOneView = view;
        view.setOnClickListener(new Device89QuickColorOneClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.vc_two, "field 'vcTwo' and method 'onClick'");
        target.vcTwo = Utils.castView(view, R.id.vc_two, "field 'vcTwo'", CircleView.class);
        vcTwoView = view;
        view.setOnClickListener(new Device89QuickColorTwoClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.vc_three, "field 'vcThree' and method 'onClick'");
        target.vcThree = Utils.castView(view, R.id.vc_three, "field 'vcThree'", CircleView.class);
        vcThreeView = view;
        view.setOnClickListener(new Device89QuickColorThreeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.vc_four, "field 'vcFour' and method 'onClick'");
        target.vcFour = Utils.castView(view, R.id.vc_four, "field 'vcFour'", CircleView.class);
        vcFourView = view;
        view.setOnClickListener(new Device89QuickColorFourClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.vc_five, "field 'vcFive' and method 'onClick'");
        target.vcFive = Utils.castView(view, R.id.vc_five, "field 'vcFive'", CircleView.class);
        vcFiveView = view;
        view.setOnClickListener(new Device89QuickColorFiveClickListener(this, target));

        target.llQuickColor = Utils.findRequiredViewAsType(source, R.id.ll_quick_color, "field 'llQuickColor'", LinearLayout.class);
        target.tbRandomLights = Utils.findRequiredViewAsType(source, R.id.tb_random_lights, "field 'tbRandomLights'", CheckBox.class);
        target.llRandomLights = Utils.findRequiredViewAsType(source, R.id.ll_random_lights, "field 'llRandomLights'", LinearLayout.class);
        target.tbLockLamp = Utils.findRequiredViewAsType(source, R.id.tb_lock_lamp, "field 'tbLockLamp'", CheckBox.class);
        target.llLockLamp = Utils.findRequiredViewAsType(source, R.id.ll_lock_lamp, "field 'llLockLamp'", LinearLayout.class);
        // The divider lines are stored as plain View, so no cast or type check is made.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
        target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
        target.llMongolia = Utils.findRequiredViewAsType(source, R.id.ll_mongolia, "field 'llMongolia'", LinearLayout.class);
        target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    /**
     * Clears the fragment's references so it holds no views after they are destroyed, then
     * detaches the swatch listeners.
     */
    @Override
    public void unbind() {
        Device89Fragment target = this.target;
        // A second call fails here instead of dereferencing the swatch fields it already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivColorCircle = null;
        target.mtbTitleBar = null;
        target.sbBrightness = null;
        target.sbSaturation = null;
        target.llBrightness = null;
        target.tvSavedAndPredefined = null;
        target.vcOne = null;
        target.vcTwo = null;
        target.vcThree = null;
        target.vcFour = null;
        target.vcFive = null;
        target.llQuickColor = null;
        target.tbRandomLights = null;
        target.llRandomLights = null;
        target.tbLockLamp = null;
        target.llLockLamp = null;
        target.vLine1 = null;
        target.vLine2 = null;
        target.vLine3 = null;
        target.llMongolia = null;
        target.llSwitch = null;
        target.rlContainer = null;

        // Removing these listeners drops the references they hold to this binding and the
        // fragment.
        vcOneView.setOnClickListener(null);
        vcOneView = null;
        vcTwoView.setOnClickListener(null);
        vcTwoView = null;
        vcThreeView.setOnClickListener(null);
        vcThreeView = null;
        vcFourView.setOnClickListener(null);
        vcFourView = null;
        vcFiveView.setOnClickListener(null);
        vcFiveView = null;
    }
}
