package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.R;

class IssueOrderStringCallback extends ResultSubscriber<String> {
    final DeviceSettingsPresenter presenter;

    IssueOrderStringCallback(DeviceSettingsPresenter p, Context Activity) {
        super(Activity);
        presenter = p;
    }

    @Override
    public void onSuccess(ApiResult<String> o) {
        // Only a toast is shown. The returned string is ignored and the view is not notified.
        ToastUtils.show(presenter.mActivity.getString(R.string.successful_issuance_orders));
    }
}
