/*
 * Base for model objects whose equality and hash come from the strings returned by uniqueKey(),
 * falling back to the inherited versions when keys are missing or empty; toString renders the
 * object as JSON with Gson.
 */
package com.nordalia.app.model.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Observable;

/**
 * 所有Model 对象基类
 */

public abstract class BaseEntity extends Observable implements Serializable {
    private static final long serialVersionUID = -5653779708018744901L;

    @Override
    public boolean equals(Object o) {
        String[] keys = uniqueKey();
        if (keys != null && keys.length > 0) {
            if (!(o instanceof BaseEntity)) {
                return super.equals(o);
            }
            String[] keysToContrast = ((BaseEntity) o).uniqueKey();
            // Each key must be non-empty and equal the other's key at the same index, else the
            // inherited equals decides; extra keys in the other array are not compared.
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                if (TextUtils.isEmpty(key) || keysToContrast == null || i >= keysToContrast.length || !key.equals(keysToContrast[i])) {
                    return super.equals(o);
                }
            }
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        String[] keys = uniqueKey();
        if (keys != null && keys.length > 0) {
            int hashCode = 0;
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                if (!TextUtils.isEmpty(key)) {
                    // Empty keys are skipped; keys {"a", "b"} give 97 * 31 + 98 = 3105, and a
                    // total of 0 falls back to the inherited hash.
                    hashCode = hashCode * 31 + key.hashCode();
                }
            }
            return (hashCode == 0) ? super.hashCode() : hashCode;
        }
        return super.hashCode();
    }

    public abstract String[] uniqueKey();

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
