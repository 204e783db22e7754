/*
 * Binds a UserInfoFragment's view fields and click handlers to views found in a source hierarchy,
 * and later undoes that binding. The constructor looks up each id, assigns typed fields on the
 * fragment, and attaches one debouncing listener to each of the five clickable views. Every
 * listener forwards to the fragment's onClick. The binding keeps those five views so that unbind
 * can detach their listeners and null out both the fragment's fields and its own references.
 */
package com.nordalia.app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View accountDeleteView;

  private View backView;

  private View nicknameView;

  private View exitView;

  private View passwordRemindView;

  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
   * quoted field or method if the id is missing from source or has the wrong type. A layout
   * lacking any of these ids therefore fails here, not later with a null field.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.ivEnterGrey = Utils.findRequiredViewAsType(source, R.id.iv_enter_grey, "field 'ivEnterGrey'", ImageView.class);
    // A view that has both a field and a handler is found once as a plain View, then cast for the
    // field, then kept in a member so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_nikename, "field 'rlNikename' and method 'onClick'");
    target.rlNikename = Utils.castView(view, R.id.rl_nikename, "field 'rlNikename'", RelativeLayout.class);
    nicknameView = view;
    view.setOnClickListener(new UserInfoNicknameClickListener(this, target));
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new UserInfoExitClickListener(this, target));
    target.tvAccountAddress = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'tvAccountAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_password_remind, "field 'llPasswordRemind' and method 'onClick'");
    target.llPasswordRemind = Utils.castView(view, R.id.ll_password_remind, "field 'llPasswordRemind'", RelativeLayout.class);
    passwordRemindView = view;
    view.setOnClickListener(new UserInfoPasswordRemindClickListener(this, target));
    // The back and account-delete views have no fragment field; only this binding holds them, so
    // that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new UserInfoBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_account_del, "method 'onClick'");
    accountDeleteView = view;
    view.setOnClickListener(new UserInfoAccountDeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.ivUserIcon = null;
    target.rlUserInfo = null;
    target.ivEnterGrey = null;
    target.rlNikename = null;
    target.tvAccount = null;
    target.tvNickname = null;
    target.rlAccount = null;
    target.tvExit = null;
    target.tvAccountAddress = null;
    target.llPasswordRemind = null;

    // Clearing the listeners drops their references to the fragment and to this binding.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    passwordRemindView.setOnClickListener(null);
    passwordRemindView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountDeleteView.setOnClickListener(null);
    accountDeleteView = null;
  }
}
