/*
 * Returns true, consuming the action, only when the ClearEditText's text is empty and a non-null
 * Enter key event triggered it; otherwise default handling proceeds.
 */
package com.telrobex.base.view;

import android.view.KeyEvent;
import android.widget.TextView;

class ClearEditorActionListener implements TextView.OnEditorActionListener {
  final ClearEditText editText;

  ClearEditorActionListener(ClearEditText editText) {
    super();
    this.editText = editText;
  }

  // 输入为空时拦截回车键
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return "".equals(editText.getText().toString())
      && event != null
      && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ;
  }
}
