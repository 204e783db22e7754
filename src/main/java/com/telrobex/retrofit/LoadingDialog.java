/*
 * Frameless modal dialog that shows an image with an optional text message, inflated once from the
 * loading_dialog layout in initView. show starts the loading animation on the image each time the
 * dialog appears, and dismiss clears it. As a result, the animation runs only while the dialog is
 * visible.
 */
package com.telrobex.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//加载版
public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private Context context;
    private boolean cancelable = true;
    private String message;

    /**
     * Defaults to no message and a cancelable dialog, so the text view is hidden.
     */
    public LoadingDialog(Context context) {
        this(context, "", true);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.net_dialog_no_frame_no_bg);
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.loading_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view
                .findViewById(R.id.dialog_view);
        loadingImage = (ImageView) view.findViewById(R.id.tipImage);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);

        // isEmpty covers both null and "", and hiding the text view leaves only the image in the
        // dialog.
        if (TextUtils.isEmpty(message)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setText(message);
        }

        // With cancelable false, the back key does not close the dialog.
        setCancelable(cancelable);
        // 设置布局
        setContentView(linearLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
    }

    @Override
    public void show() {
        super.show();
        if (loadingImage != null) {
            // A new animation is loaded on every show, so repeated show and dismiss cycles restart
            // it from the beginning.
            Animation loadingAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.loading_animation);
            loadingImage.startAnimation(loadingAnimation);
        }
    }
}
