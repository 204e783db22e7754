/*
 * Shows a bottom sheet that lists module types as tappable rows and reports the tapped row's
 * position to a listener. The constructor adds one text row and one divider per list entry to
 * llModule. Each row's click handler calls the listener, if one is set, and then dismisses. The
 * cancel view, wired through the generated binder, only dismisses.
 */
package com.nordalia.app.ui.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telrobex.base.dialog.IDialog;
import com.nordalia.app.R;
import com.nordalia.core.model.ModuleType;

import java.util.List;

public class SelectModuleDialog extends IDialog {

    private ModuleSelectListener selectListener;

    @BindView(R.id.ll_module)
    LinearLayout llModule;

    /**
     * llModule must already be bound when super returns, because the loop adds views to it. The
     * list order fixes the positions later reported to the listener.
     */
    protected SelectModuleDialog(Context context, List<ModuleType> list) {
        super(context, R.layout.dialog_select_module);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
            getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        int padding = SizeUtils.dp2px(14.0f);
        for (int i = 0; i < list.size(); i++) {
            // A copy of i for the lambda, which can only capture an effectively final local. With
            // three entries, tapping the third row reports 2.
            int index = i;
            TextView tv = new TextView(context);
            tv.setText(list.get(i).getName());
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_53c6f9));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(17f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f));
            tv.setLayoutParams(lp);
            llModule.addView(tv);

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f));
            lineParams.leftMargin = padding;
            lineParams.rightMargin = padding;
            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e5e5e5));
            line.setLayoutParams(lineParams);
            // A divider follows every row, including the last. Three entries therefore give six
            // children: text, line, text, line, text, line.
            llModule.addView(line);

            tv.setOnClickListener(v -> {
                // The listener is read at click time, so one set after construction still works.
                // With none set, the tap only dismisses.
                if (selectListener != null) {
                    selectListener.onClick(index);
                }
                dismiss();
            });
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // This runs on every show, so the back key does not cancel the dialog. Closing is left to
        // a row tap or the cancel view.
        this.setCancelable(false);
        super.show();
    }

    /**
     * 设置点击监听
     *
     * @param listener 监听器
     */
    public SelectModuleDialog setOnSelectListener(ModuleSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    /**
     * 点击监听
     */
    public interface ModuleSelectListener {

        /**
         * 点击item监听
         *
         * @param position 点击位置
         */
        void onClick(int position);
    }
}
