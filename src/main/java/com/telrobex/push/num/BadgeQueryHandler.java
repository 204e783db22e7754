/*
 * AsyncQueryHandler on the given resolver that also holds a reference to the badger that created
 * it.
 */
package com.telrobex.push.num;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class BadgeQueryHandler extends AsyncQueryHandler {
    final AsyncQueryBadger badger;

    BadgeQueryHandler(AsyncQueryBadger badger, ContentResolver contentresolver) {
      super(contentresolver);
      this.badger = badger;
    }
  }
