/*
 * Lets the user choose between an open option and a close option and returns the choice to the
 * calling activity. Tapping a row records the choice in type and moves the check mark. The confirm
 * text puts type into the result intent with RESULT_OK and finishes the activity; back is handled
 * by the base class.
 */
package com.nordalia.app.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class SwitchSelectFragment extends BaseFragment {

    @BindView(R.id.mtb_title_bar)
    MulaTitleBar mtbTitleBar;
    @BindView(R.id.iv_open_dagou)
    ImageView ivOpenDagou;
    @BindView(R.id.iv_close_dagou)
    ImageView ivCloseDagou;
    @BindView(R.id.rl_open)
    RelativeLayout rlOpen;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;

    /**
     * 1 for the open row and 2 for the close row. It stays 1 if the user confirms without tapping
     * either row.
     */
    private int type = 1;

    public static SwitchSelectFragment newInstance() {
        return new SwitchSelectFragment();
    }

    @OnClick({R.id.rl_open, R.id.rl_close, R.id.tv_right, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_open:
                type = 1;
                ivOpenDagou.setVisibility(View.VISIBLE);
                ivCloseDagou.setVisibility(View.GONE);
                break;
            case R.id.rl_close:
                type = 2;
                ivOpenDagou.setVisibility(View.GONE);
                ivCloseDagou.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
            case R.id.iv_back:
                super.onClick(view);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_switch_select;
    }

}
