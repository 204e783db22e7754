/*
 * Action mode callback for PayPsdInputView that vetoes every text selection action mode, so no
 * selection menu is ever built.
 */
package com.telrobex.base.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses the selection action mode, so a password field offers no copy or paste menu.
 */
class SelectionActionCallback implements ActionMode.Callback {
  final PayPsdInputView view;

  SelectionActionCallback(PayPsdInputView view) {
    super();
    this.view = view;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    // Returning false here cancels the action mode before any menu is shown, so the callbacks
    // below are never reached with a live menu.
    return false;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
  }
}
