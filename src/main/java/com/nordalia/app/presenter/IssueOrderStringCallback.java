/*
 * Shows the same success toast as the Boolean variant, for command requests whose reply data is a
 * String. The returned string is ignored, and only the success path is handled here.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.app.R;

class IssueOrderStringCallback extends ResultSubscriber<String> {
    final DeviceSettingsPresenter presenter;

    IssueOrderStringCallback(DeviceSettingsPresenter presenter, Context activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult<String> result) {
        ToastUtils.show(presenter.mActivity.getString(R.string.successful_issuance_orders));
    }
}
