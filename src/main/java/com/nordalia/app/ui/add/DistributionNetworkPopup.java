/*
 * Bottom-anchored popup sheet offering two options and a cancel action. A tap on an option reports
 * 1 or 2 to the listener and closes the popup. While the popup shows, the whole activity window is
 * dimmed to half alpha, and any dismissal restores it.
 */
package com.nordalia.app.ui.add;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.nordalia.app.R;

public class DistributionNetworkPopup extends PopupWindow  {

    private FragmentActivity activity;
    private View contentView;
    private OnItemSelectedListener listener;
    public DistributionNetworkPopup(FragmentActivity activity,OnItemSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        contentView = View.inflate(activity, R.layout.dialog_distribution_network, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ARGB value has a zero alpha byte, so the background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Together with focusability, this lets a tap outside the popup or the back key dismiss
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        setListeners();
    }

    private void setListeners() {
        // Every way of dismissing passes through here, so the dim is always undone.
        setOnDismissListener(() -> setWindowAlpha(1f));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v-> dismiss());
        // A null listener is allowed: the option still closes the popup.
        contentView.findViewById(R.id.tv_item_1).setOnClickListener(v-> {
            if (listener != null){
                listener.onClick(1);
            }
            dismiss();
        });   contentView.findViewById(R.id.tv_item_2).setOnClickListener(v-> {
            if (listener != null){
                listener.onClick(2);
            }
            dismiss();
        });

    }

    /**
     * Shows the popup at the bottom of the window that holds v and dims that window first. If the
     * popup is already showing, the call closes it instead.
     */
    public void toggleAt(View v) {
        if (!isShowing()) {
            setWindowAlpha(0.5f);
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }



    /**
     * Changes the alpha of the whole activity window through its layout attributes, not just the
     * popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);

    }

    /**
     * Receives 1 for the first item and 2 for the second.
     */
    public interface OnItemSelectedListener {
        void onClick(int type);
    }

}
