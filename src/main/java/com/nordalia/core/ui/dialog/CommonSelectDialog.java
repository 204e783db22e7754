/*
 * Bottom-anchored, full-width two-button dialog that reports the user's choice to a
 * SelectResultListener: confirm passes true, cancel false, and either then dismisses. Its views
 * are filled in by CommonSelectDialog_ViewBinding, whose debounced listeners route clicks into
 * onClick, so the text setters need that binding to be in place.
 */
package com.nordalia.core.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.dialog.IDialog;
import com.nordalia.core.R;
import com.nordalia.core.R2;

/**
 * 选择框(用于基本2个选项)
 */
public class CommonSelectDialog extends IDialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    private SelectResultListener resultListener;

    public CommonSelectDialog(Context context) {
        super(context, R.layout.dialog_common_select);
        setCanceledOnTouchOutside(true);

        // Without a window, the animation, gravity and width stay at their defaults.
        if (getWindow() == null)
            return;
        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setConfirmTextColor(int color) {
        tvConfirm.setTextColor(color);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * The listener runs before dismiss, and clicks on any other view id are ignored.
     */
    @OnClick({R2.id.tv_confirm, R2.id.tv_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            if (resultListener != null) {
                resultListener.onResult(true);
            }
            dismiss();

        } else if (id == R.id.tv_cancel) {
            if (resultListener != null) {
                resultListener.onResult(false);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // Each show turns cancellation off again, overriding any setCancelable(true) made earlier.
        setCancelable(false);
        super.show();
    }


    public CommonSelectDialog setConfirmText(String msg) {
        tvConfirm.setText(msg);
        return this;
    }

    public CommonSelectDialog setResultListener(SelectResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public interface SelectResultListener {
        void onResult(boolean confirmed);
    }
}
