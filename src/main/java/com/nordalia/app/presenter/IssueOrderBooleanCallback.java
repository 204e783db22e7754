/*
 * Shows a success toast with the issuance-success string when a command request with a Boolean
 * reply succeeds. The Boolean value itself is not read.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.R;

class IssueOrderBooleanCallback extends ResultSubscriber<Boolean> {
    final DeviceSettingsPresenter presenter;

    IssueOrderBooleanCallback(DeviceSettingsPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<Boolean> result) {
        ToastUtils.show(presenter.mActivity.getString(R.string.successful_issuance_orders));
    }
}
