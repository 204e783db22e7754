package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.R;

class IssueOrderBooleanCallback extends ResultSubscriber<Boolean> {
    final DeviceSettingsPresenter presenter;

    IssueOrderBooleanCallback(DeviceSettingsPresenter p, Context Activity) {
        super(Activity);
        presenter = p;
    }

    @Override
    public void onSuccess(ApiResult<Boolean> o) {
        // The toast shows whenever the call succeeds, whether the returned Boolean is true or
        // false.
        ToastUtils.show(presenter.mActivity.getString(R.string.successful_issuance_orders));
    }
}
