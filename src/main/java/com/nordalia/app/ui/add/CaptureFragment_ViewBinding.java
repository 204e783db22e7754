/*
 * Connects CaptureFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and attaches click listeners to the torch, back and gallery
 * views. unbind reverses all of this and may be called only once.
 */
package com.nordalia.app.ui.add;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrobex.base.view.MulaTitleBar;
import com.nordalia.app.R;
import com.nordalia.app.model.zxing.view.ViewfinderView;

public class CaptureFragment_ViewBinding implements Unbinder {
  private CaptureFragment target;

  private View viewSwitchLight;

  private View viewBack;

  private View viewRight;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so the scanner
   * layout must hold every id used here.
   */
  public CaptureFragment_ViewBinding(final CaptureFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_content, "field 'viewfinderView'", ViewfinderView.class);
    target.mtbTitleBar = Utils.findRequiredViewAsType(source, R.id.mtb_title_bar, "field 'mtbTitleBar'", MulaTitleBar.class);
    // The torch view is stored in the fragment field and also kept here as viewSwitchLight, so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_switch_light, "field 'ivSwitchLight' and method 'onClick'");
    target.ivSwitchLight = Utils.castView(view, R.id.iv_switch_light, "field 'ivSwitchLight'", ImageView.class);
    viewSwitchLight = view;
    view.setOnClickListener(new CaptureSwitchLightClickListener(this, target));
    // The back and gallery views have no fields in the fragment; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new CaptureBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new CaptureAlbumClickListener(this, target));
  }

  @Override
  public void unbind() {
    CaptureFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.mtbTitleBar = null;
    target.ivSwitchLight = null;

    viewSwitchLight.setOnClickListener(null);
    viewSwitchLight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
