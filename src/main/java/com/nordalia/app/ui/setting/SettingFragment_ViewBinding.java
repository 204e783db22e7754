/*
 * Binds the language row to the llLanguage field and attaches debounced listeners to the language
 * row, the back view and the country row, each forwarding to SettingFragment.onClick. The three
 * views are kept so unbind can clear their listeners. unbind throws if called twice, because the
 * target is nulled the first time.
 */
package com.nordalia.app.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalia.app.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewLanguage;

  private View viewBack;

  private View viewSelectCountry;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onClick'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", RelativeLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new SettingLanguageClickListener(this, target));
    // The back and country views have no fragment field and are looked up only to attach
    // listeners; a missing id throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new SettingBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_select_country, "method 'onClick'");
    viewSelectCountry = view;
    view.setOnClickListener(new SettingCountryClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLanguage = null;

    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectCountry.setOnClickListener(null);
    viewSelectCountry = null;
  }
}
