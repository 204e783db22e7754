/*
 * Connects ChoiceDeviceFragment to its layout by looking up the title bar, category list and
 * product grid, storing them in the fragment's fields, and clearing them in unbind. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.nordalia.app.ui.add;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;

public class ChoiceDeviceFragment_ViewBinding implements Unbinder {
  private ChoiceDeviceFragment target;

  public ChoiceDeviceFragment_ViewBinding(ChoiceDeviceFragment target, View source) {
    this.target = target;

    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    target.lvDeviceType = Utils.findRequiredViewAsType(source, R.id.lv_device_type, "field 'lvDeviceType'", ListView.class);
    target.gvProductList = Utils.findRequiredViewAsType(source, R.id.gv_product_list, "field 'gvProductList'", GridView.class);
  }

  @Override
  public void unbind() {
    ChoiceDeviceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtbTitleBar = null;
    target.lvDeviceType = null;
    target.gvProductList = null;
  }
}
