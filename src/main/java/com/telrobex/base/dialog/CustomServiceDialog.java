/*
 * Dialog showing the custom service layout, whose confirm button closes it; the click reaches
 * onClick through the listener its binding attaches, and the title container is bound for
 * subclasses to use.
 */
package com.telrobex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.R;

public class CustomServiceDialog extends IDialog implements View.OnClickListener {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Protected, so it is created through a subclass or from within this package.
     */
    protected CustomServiceDialog(Context context) {
        super(context, R.layout.dialog_custom_service_base);
    }

    @Override
    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
