/*
 * Connects DeleteAccountFragment to its layout. The constructor finds the back, next and cancel
 * views in source and attaches a click listener to each, and keeps the views so unbind can detach
 * those listeners.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
    private DeleteAccountFragment target;

    private View viewBack;
    private View viewNext;
    private View viewCancel;

    public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the quoted description is used
        // in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DeleteAccountBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        viewNext = view;
        view.setOnClickListener(new DeleteAccountNextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DeleteAccountCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind fails fast here instead of touching views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
