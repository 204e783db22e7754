/*
 * Two-button message dialog. Both buttons go through onClick, which records true for confirm or
 * false for cancel, reports that value to the callback if one is set, and then dismisses only when
 * autoDismiss is on. The title, content, edit text and other views are bound for subclasses to
 * fill.
 */
package com.telrobex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.R;

public class MessageDialog extends IDialog {
    /**
     * Last button choice; stays false until confirm is pressed.
     */
    private boolean result;
    private boolean autoDismiss;
    @BindView(R.id.tv_center_line)
    View tvCenterLine;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.bind_emailedite)
    EditText bindEmailedite;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ResultCallback resultCallback;

    protected MessageDialog(Context context) {
        super(context, R.layout.dialog_message_base);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancle) {
            result = false;
            if (resultCallback != null) {
                // The callback runs before any dismissal, so it still sees the dialog showing.
                resultCallback.onResult(result);
            }
            if (autoDismiss)
                dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            result = true;
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
            if (autoDismiss)
                dismiss();
        }
    }

    /**
     * Generic in T, but onClick calls it through the raw type with a Boolean, so implementations
     * receive Boolean.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
