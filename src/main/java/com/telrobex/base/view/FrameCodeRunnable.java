/*
 * Runnable that, when run, passes the buffer's text as it is at that moment to the
 * onPasswordEntered callback of the handler's FrameCodeView.
 */
package com.telrobex.base.view;

class FrameCodeRunnable implements Runnable {
  final FrameCodeView.KeyHandler handler;
  final StringBuffer text;

  FrameCodeRunnable(FrameCodeView.KeyHandler handler, StringBuffer text) {
    super();
    this.handler = handler;
    this.text = text;
  }

  @Override
  public void run() {
    handler.frameCodeView.callback.onPasswordEntered(text.toString());
  }
}
