/*
 * On success, passes the nickname from the member returned by the server to
 * NikenameUpdatePresenter's view through updateNicknameSuccess. Errors use ResultSubscriber's
 * handling.
 */
package com.nordalia.app.presenter;

import android.content.Context;

import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.ResultSubscriber;
import com.nordalia.core.model.Member;

class UpdateNicknameSubscriber extends ResultSubscriber<Member> {

    final NikenameUpdatePresenter presenter;

    UpdateNicknameSubscriber(NikenameUpdatePresenter nikenameUpdatePresenter, Context context) {
        super(context);
        this.presenter = nikenameUpdatePresenter;
    }

    @Override
    public void onSuccess(ApiResult<Member> result) {
        presenter.mvpView.updateNicknameSuccess(result.getData().getNickname());
    }
}
