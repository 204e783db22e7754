/*
 * Binds HomeActivity's three tab layouts from its content view into its fields and attaches a
 * click listener to each. It keeps the views so that unbind can detach those listeners. Every
 * lookup is required, so a layout missing one of the ids fails while binding.
 */
package com.nordalia.app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View radioHomeView;
    private View radioVoiceBoxView;
    private View radioMyView;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used both for the cast field and for the click listener.
        view = Utils.findRequiredView(source, R.id.radio_home, "field 'radioHome' and method 'onClick'");
        target.radioHome = Utils.castView(view, R.id.radio_home, "field 'radioHome'", LinearLayout.class);
        radioHomeView = view;
        // Each tab gets its own listener class, built with this binding and the activity.
        view.setOnClickListener(new HomeActivityHomeTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.radio_voice_box, "field 'radioVoiceBox' and method 'onClick'");
        target.radioVoiceBox = Utils.castView(view, R.id.radio_voice_box, "field 'radioVoiceBox'", LinearLayout.class);
        radioVoiceBoxView = view;
        view.setOnClickListener(new HomeActivityVoiceBoxTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.radio_my, "field 'radioMy' and method 'onClick'");
        target.radioMy = Utils.castView(view, R.id.radio_my, "field 'radioMy'", LinearLayout.class);
        radioMyView = view;
        view.setOnClickListener(new HomeActivityMyTabClickListener(this, target));
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a second unbind throws instead of clearing twice.
        this.target = null;

        target.radioHome = null;
        target.radioVoiceBox = null;
        target.radioMy = null;

        // Listeners are removed through the views kept here, which stay reachable even after the
        // activity's fields were nulled above.
        radioHomeView.setOnClickListener(null);
        this.radioHomeView = null;
        radioVoiceBoxView.setOnClickListener(null);
        this.radioVoiceBoxView = null;
        radioMyView.setOnClickListener(null);
        this.radioMyView = null;
    }
}
