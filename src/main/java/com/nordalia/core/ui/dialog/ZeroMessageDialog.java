/*
 * Centered, 280 dp wide message dialog with a title, content text and confirm and cancel buttons,
 * set up through chained setters. Clicks arrive from ZeroMessageDialog_ViewBinding's debounced
 * listeners; onClick records the choice, tells the MessageResultListener true or false, and
 * dismisses. The setters read the bound views, so they work only after binding and before unbind.
 */
package com.nordalia.core.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.dialog.IDialog;
import com.nordalia.core.R;
import com.nordalia.core.R2;

/**
 * 消息对话框
 */
public class ZeroMessageDialog extends IDialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.bind_emailedite)
    EditText bindEmailedite;
    @BindView(R2.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R2.id.tv_cancle)
    TextView tvCancle;
    @BindView(R2.id.tv_center_line)
    View tvCenterLine;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    private MessageResultListener<Boolean> resultListener;
    /**
     * While true, every button click dismisses the dialog after the listener runs; it starts true.
     */
    private boolean dismissOnClick = true;
    /**
     * Records whether the last button pressed was confirm.
     */
    private boolean confirmed;

    public ZeroMessageDialog(Context context) {
        super(context, R.layout.layout_message_dialog);
        // Touches outside do not close it; with no window, the early return skips the animation,
        // centering and width.
        setCanceledOnTouchOutside(false);
        if (getWindow() == null)
            return;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().width = SizeUtils.dp2px(280.0F);
    }

    public ZeroMessageDialog setResultListener(MessageResultListener<Boolean> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public ZeroMessageDialog setContentRes(int contentRes) {
        // Resolves the resource through the context held by the base dialog.
        tvContent.setText(context.getString(contentRes));
        return this;
    }

    /**
     * A hidden title also changes how show colours the content text.
     */
    public ZeroMessageDialog hideTitle() {
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public ZeroMessageDialog setTitleRes(int titleRes) {
        tvTitle.setText(context.getString(titleRes));
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    @OnClick({R2.id.tv_cancle, R2.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancle) {
            confirmed = false;
            if (resultListener != null) {
                resultListener.onResult(false);
            }
            if (dismissOnClick)
                dismiss();
        } else if (id == R.id.tv_confirm) {
            confirmed = true;
            if (resultListener != null) {
                resultListener.onResult(true);
            }
            if (dismissOnClick)
                dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Checked after every show: with the title hidden the content is recoloured to
        // color_333333, while a visible title leaves the content colour untouched.
        if (tvTitle.getVisibility() == View.GONE) {
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
    }

    public ZeroMessageDialog setContent(String msg) {
        tvContent.setText(msg);
        return this;
    }

    /**
     * Leaves a single confirm button: hides cancel and the divider between them and gives confirm
     * the selector_button background.
     */
    public ZeroMessageDialog unsubscribeAll() {
        tvCancle.setVisibility(View.GONE);
        tvCenterLine.setVisibility(View.GONE);
        tvConfirm.setBackgroundResource(R.drawable.selector_button);
        return this;
    }

    public ZeroMessageDialog setContentTextSize(int size) {
        tvContent.setTextSize(size);
        return this;
    }

    public ZeroMessageDialog setConfirmTextColorRes(int colorRes){
        tvConfirm.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * The dialog passes a Boolean: true for confirm, false for cancel.
     */
    public interface MessageResultListener<T> {
        void onResult(T result);
    }

}
