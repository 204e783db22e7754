/*
 * Serializable wrapper around a Bundle, filled through chainable put methods, so bundle data can
 * go wherever only a Serializable is accepted.
 */
package com.telrobex.base.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class DefBundle implements Serializable {
  /**
   * getBundle returns this live instance, so later puts still show up in it. A Bundle is no
   * Serializable, so writeObject and readObject carry it as the bytes of a Parcel.
   */
  private transient Bundle mBundle = new Bundle();

  /**
   * writeBundle and marshall turn the bundle into one byte array, written as a single object so
   * readObject can read it back in one call; the parcel is recycled once its bytes have been
   * taken.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    Parcel parcel = Parcel.obtain();
    parcel.writeBundle(mBundle);
    out.writeObject(parcel.marshall());
    parcel.recycle();
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    byte[] bytes = (byte[]) in.readObject();
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // unmarshall leaves the position at the end of the data, so it must be rewound or readBundle
    // finds nothing; the DefBundle class loader lets app Parcelable values be rebuilt.
    parcel.setDataPosition(0);
    mBundle = parcel.readBundle(DefBundle.class.getClassLoader());
    parcel.recycle();
  }

  public Bundle getBundle() {
    return mBundle;
  }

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

  /**
   * The given bundle replaces the wrapped one; after a null argument every put throws
   * NullPointerException.
   */
  public DefBundle setBundle(Bundle bundle) {
    mBundle = bundle;
    return this;
  }
}
