/*
 * Wires a LanguageSettingFragment's views and click handlers, and unbind undoes the wiring. The
 * constructor looks up each required view, throwing if an id is missing or has the wrong type, and
 * fills the fragment fields. It attaches one debounced listener each to the Chinese row, the
 * English row and the back view. These three views are kept in fields so unbind can detach their
 * listeners after nulling the fragment's fields.
 */
package com.nordalia.app.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class LanguageSettingFragment_ViewBinding implements Unbinder {
  private LanguageSettingFragment target;

  private View viewChinese;

  private View viewEnglish;

  private View viewBack;

  public LanguageSettingFragment_ViewBinding(final LanguageSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.ivZhDagou = Utils.findRequiredViewAsType(source, R.id.iv_zh_dagou, "field 'ivZhDagou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_chinese, "field 'llChinese' and method 'onClick'");
    target.llChinese = Utils.castView(view, R.id.ll_chinese, "field 'llChinese'", RelativeLayout.class);
    viewChinese = view;
    view.setOnClickListener(new LanguageChineseClickListener(this, target));
    target.ivEgDagou = Utils.findRequiredViewAsType(source, R.id.iv_eg_dagou, "field 'ivEgDagou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_english, "field 'llEnglish' and method 'onClick'");
    target.llEnglish = Utils.castView(view, R.id.ll_english, "field 'llEnglish'", RelativeLayout.class);
    viewEnglish = view;
    view.setOnClickListener(new LanguageEnglishClickListener(this, target));
    // The back view has no fragment field, so it is looked up only to keep it and attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new LanguageBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    LanguageSettingFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.ivZhDagou = null;
    target.llChinese = null;
    target.ivEgDagou = null;
    target.llEnglish = null;

    viewChinese.setOnClickListener(null);
    viewChinese = null;
    viewEnglish.setOnClickListener(null);
    viewEnglish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
