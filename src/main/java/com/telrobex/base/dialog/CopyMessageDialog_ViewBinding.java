/*
 * Binds the subclass's own content field after the parent binding has filled the parent's fields,
 * and on unbind clears its own field before letting the parent clear the rest.
 */
package com.telrobex.base.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telrobex.base.R;

public class CopyMessageDialog_ViewBinding extends MessageDialog_ViewBinding {
  private CopyMessageDialog target;

  public CopyMessageDialog_ViewBinding(CopyMessageDialog target, View source) {
    super(target, source);

    this.target = target;

    // This sets the field declared in CopyMessageDialog, which hides the parent's field of the
    // same name; the parent constructor has already pointed that one at the same view.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    super.unbind();
  }
}
