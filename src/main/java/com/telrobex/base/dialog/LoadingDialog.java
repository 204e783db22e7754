/*
 * Frameless loading dialog with a spinning image and an optional caption. The constructor builds
 * the views at once. show starts the animation after the window appears and dismiss stops it, so
 * the image spins only while the dialog is visible.
 */
package com.telrobex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrobex.base.R;

public class LoadingDialog extends Dialog {
    private ImageView loadingImage;
    private Context context;
    private String message;
    private boolean cancelable = true;


    public LoadingDialog(Context context, String message,boolean cancelable) {
        super(context, R.style.net_dialog_no_frame_no_bg);
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        setupViews();
    }

    private void setupViews() {
        View v = View.inflate(context, R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.dialog_view);
        loadingImage = (ImageView) v.findViewById(R.id.tipImage);
        final TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // A null or empty message hides the caption; BaseWebFragment passes "" and so shows the
        // spinner alone.
        if (TextUtils.isEmpty(message)) {
            tipTextView.setVisibility(View.GONE);
        }else{
            tipTextView.setText(message);
        }
        // Equivalent to setCancelable(cancelable); true lets the back key close the dialog.
        if (cancelable){
            setCancelable(true);
        }else {
            setCancelable(false);
        }
        setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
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
            // A fresh animation is loaded on every show, so each show starts the spin from the
            // beginning.
            Animation loadingAnimation = AnimationUtils.loadAnimation(context,R.anim.loading_animation);
            loadingImage.startAnimation(loadingAnimation);
        }
    }

}
