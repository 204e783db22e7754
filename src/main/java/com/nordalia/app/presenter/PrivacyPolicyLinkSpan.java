/*
 * Styles a run of text as a tappable link. A tap opens the privacy policy address held in AppCache
 * in a web fragment, started from the login presenter's activity.
 */
package com.nordalia.app.presenter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telrobex.base.tools.jump.ActivityJumper;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.ui.fragment.CommonWebFragment;

/**
 * 隐私政策链接，文案着色，可点击跳转
 */
class PrivacyPolicyLinkSpan extends ClickableSpan {
    final LoginPresenter presenter;

    PrivacyPolicyLinkSpan(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View widget) {
        // The address is read at click time, so a later change in AppCache is picked up by the
        // next tap.
        String url = AppCache.getPrivacyPolicy();
        ActivityJumper.startFragment(presenter.mActivity, CommonWebFragment.class, new IFragmentParams(new RequestParam(url)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#53C6F9"));// 着色
        // Only the colour and underline are set here. The click target and the text itself are
        // left to the span's owner.
        ds.setUnderlineText(false); // 不下划线
    }
}
