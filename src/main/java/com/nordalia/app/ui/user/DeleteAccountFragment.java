/*
 * Asks the user to confirm account deletion. Cancel finishes the hosting activity, next opens a
 * selection dialog with a red confirm button, and only a confirmed choice asks
 * DeleteAccountPresenter to delete the account.
 */
package com.nordalia.app.ui.user;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.telrobex.base.fragment.BaseFragment;
import com.nordalia.app.R;
import com.nordalia.app.presenter.DeleteAccountPresenter;
import com.nordalia.core.ui.dialog.CommonSelectDialog;

public class DeleteAccountFragment extends BaseFragment<DeleteAccountPresenter> implements DeleteAccountPresenter.DeleteAccountView {
    public static DeleteAccountFragment newInstance() {
        return new DeleteAccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete_account;
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_next,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mActivity.finish();
                break;
            case R.id.tv_next:
                // A new dialog is built on every tap of next; declining it does nothing and leaves
                // this screen open.
                CommonSelectDialog dialog = new CommonSelectDialog(mActivity);
                dialog.setTitleText(mActivity.getString(R.string.delete_account_alert2));
                dialog.setConfirmTextColor(ContextCompat.getColor(mActivity, R.color.color_e80707));
                dialog.setConfirmText(mActivity.getString(R.string.delete_confirm));
                dialog.setResultListener(confirm -> {
                    if (confirm) {
                        mvpPresenter.deleteAccount();
                    }
                }).show();

                break;

            default:
                // iv_back has no case of its own here and reaches the base fragment's click
                // handling through this default.
                super.onClick(view);
        }
    }

    @Override
    public DeleteAccountPresenter createPresenter() {
        // The presenter receives this fragment as its view.
        return new DeleteAccountPresenter(this);
    }
}
