package com.telrobex.base.view;

import android.os.Handler;
import android.os.Message;

class FrameCodeHandler extends Handler {
  final FrameCodeView v;

  FrameCodeHandler(FrameCodeView v) {
    super();
    this.v = v;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Only message 1 is handled: it sets the static flag shared by all views, then redraws.
    if (msg.what == 1) {
      FrameCodeView.isBlockDraw = true;
      v.invalidate();
    }
  }
}
