/*
 * Base dialog that inflates a layout, binds its views with ButterKnife and ties cleanup to the
 * host's lifecycle. The constructor runs onPreInflate, inflates and sets the content view, then
 * binds. Binding resolves the binding class of the runtime subclass, so subclass fields are
 * filled. When the context is a FragmentActivity, cleanup waits for its ON_DESTROY event;
 * otherwise dismiss performs it at once.
 */
package com.telrobex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrobex.base.R;
import com.telrobex.base.config.AppConfig;

import rx.subscriptions.CompositeSubscription;

public abstract class IDialog extends Dialog implements LifecycleObserver {
    private Unbinder unbinder;
    private CompositeSubscription subscriptions;
    public Context context;
    public View contentView;

    protected IDialog(Context context, int layoutId) {
        this(context, layoutId, R.style.common_dialog_no_frame);
    }

    protected IDialog(Context context, int layoutId, int theme) {
        super(context, theme);
        this.context = context;
        // Runs before inflation and while the constructors of subclasses have not yet initialised
        // their own fields.
        onPreInflate();
        contentView = View.inflate(context, layoutId, null);
        setContentView(contentView);
        subscriptions = new CompositeSubscription();
        unbinder = ButterKnife.bind(IDialog.this, contentView);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    void onPreInflate() {
    }

    private void unsubscribeAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppConfig.hideSoftInput(context);
        // Other hosts send no lifecycle event, so bindings and subscriptions are released here; an
        // activity host releases them on its ON_DESTROY.
        if (!(context instanceof FragmentActivity)) {
            onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unsubscribeAll();
        // The unbinder is cleared after use, so a later call, for example the activity's
        // ON_DESTROY after an earlier call, skips the unbind that would otherwise throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
