/*
 * Two lowercase constants, refresh and more; valueOf needs exactly these names.
 */
package com.telrobex.base.bean;

public enum RefreshMode {
  refresh, more
}
