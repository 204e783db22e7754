package com.telrobex.base.bean;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class DefBundle implements Serializable {
  /**
   * getBundle returns this live instance, so later puts still show up in it.
   */
  private Bundle mBundle = new Bundle();

  public Bundle getBundle() {
    return mBundle;
  }

  /**
   * Each put returns this, so calls can be chained.
   */
  public DefBundle putBoolean(String key, boolean value) {
    mBundle.putBoolean(key, value);
    return this;
  }

  public DefBundle putInt(String key, int value) {
    mBundle.putInt(key, value);
    return this;
  }

  public DefBundle putParcelable(String key, Parcelable value) {
    mBundle.putParcelable(key, value);
    return this;
  }

  public DefBundle putParcelableArrayList(String key,
      ArrayList<? extends Parcelable> value) {
    mBundle.putParcelableArrayList(key, value);
    return this;
  }

  public DefBundle putSerializable(String key, Serializable value) {
    mBundle.putSerializable(key, value);
    return this;
  }

  public DefBundle putString(String key, String value) {
    mBundle.putString(key, value);
    return this;
  }

  public DefBundle setBundle(Bundle bundle) {
    // Replaces the whole Bundle and drops earlier puts. After a null argument, later puts throw
    // NullPointerException.
    mBundle = bundle;
    return this;
  }
}
