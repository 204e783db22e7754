/*
 * Handler that, for a message whose what is 1, sets FrameCodeView's static isBlockDraw flag and
 * invalidates the view so it redraws.
 */
package com.telrobex.base.view;

import android.os.Handler;
import android.os.Message;

class FrameCodeHandler extends Handler {
  final FrameCodeView view;

  FrameCodeHandler(FrameCodeView view) {
    super();
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      FrameCodeView.isBlockDraw = true;
      view.invalidate();
    }
  }
}
