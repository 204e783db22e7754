package com.telrobex.base.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.R;

public class CustomServiceDialog extends IDialog implements View.OnClickListener {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    protected CustomServiceDialog() {
        super(null, 0);
    }

    @Override
    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        // Clicks on any view other than the confirm button are ignored.
        if (view.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
