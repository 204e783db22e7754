/*
 * Pairs a theme color resource with a status bar font color resource, both R.color ids. The
 * setters change the enum constants themselves, which are shared across the process, so setting a
 * color on BLUE changes it for every user of BLUE.
 */
package com.telrobex.base.bean;

import com.telrobex.base.R;

public enum ThemeColor {
  BLUE(R.color.color_00adef,R.color.white), WHITE(R.color.color_ffffff,R.color.black);

  private int color,statusBarFontColor;

  ThemeColor(int color, int statusBarFontColor) {
    this.color = color;
    this.statusBarFontColor = statusBarFontColor;
  }

  public int getColor() {
    return color;
  }

  public int getStatusBarFontColor() {
    return statusBarFontColor;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setStatusBarFontColor(int statusBarFontColor) {
    this.statusBarFontColor = statusBarFontColor;
  }
}
