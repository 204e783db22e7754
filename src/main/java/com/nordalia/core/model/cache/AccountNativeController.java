/*
 * Persists Serializable objects in the app's shared preferences file as Base64 text of Java
 * serialization, keyed by KeyCodec.encode of a class simple name. The constructor binds
 * mSharePreferences, and every load, store and erase goes through it. getUser keeps a User in
 * memory: it loads that User from storage when needed, and storageUser replaces it. storageObject
 * and loadObject convert between objects and Base64 strings for every other caller.
 */
package com.nordalia.core.model.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.telrobex.base.util.LogUtils;
import com.telrobex.base.util.codec.KeyCodec;
import com.nordalia.core.model.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象的本地缓存
 */
public class AccountNativeController {
	/**
	 * In-memory User returned by getUser; it is reloaded from storage while null or while its user
	 * id is empty.
	 */
	private User user;
	private SharedPreferences mSharePreferences;

	public AccountNativeController(Context context) {
		super();
		// Binds mSharePreferences, which every other method reads, so an instance is usable right
		// after construction.
		getSharePreferences(context);
	}

	private void erasureObject(String key) {
		// commit writes synchronously, so the entry is gone from disk when this returns.
		mSharePreferences.edit().remove(key).commit();
	}

	public void erasureUser() {
		this.erasureObject(KeyCodec.encode(User.class.getSimpleName()));
	}
	
	public Object getObject(String objectName) {
		// Uses the same derivation as storageObject(T), so getObject("Country") reads what
		// storageObject(country) wrote.
		String key = KeyCodec.encode(objectName);
		return loadObject(key, key);
	}

	/***
	 * 取SharePreferences缓存
	 */
	public SharedPreferences getSharePreferences(Context context) {
		// Same file name as LocalCache.getSharePreferences, so both classes share one store.
		String name = context.getPackageName() + "_preferences";
		int mode = Context.MODE_MULTI_PROCESS;
		mSharePreferences = context.getSharedPreferences(name, mode);
		return mSharePreferences;
	}

	public User getUser() {
		if (this.user == null || TextUtils.isEmpty(user.getUserId())) {
			String key = KeyCodec.encode(User.class.getSimpleName());
			user = loadObject(key, key);
			if (user == null) {
				// Fallback so getUser never returns null, even when nothing is stored or
				// deserialization failed.
				user = new User();
			}
		}
		return user;
	}

	/**
	 * 反序列化对象改 返回
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends Serializable> T loadObject(String filename, String key) {
		// Returns null when preferences are unbound, the key is absent, or decoding or reading
		// throws (logged). The cast is unchecked, so a wrong T only fails where the caller uses
		// the result.
		ObjectInputStream ois = null;
		try {
			if (mSharePreferences != null) {
				String ss = mSharePreferences.getString(key, null);
				if (ss != null) {
					byte[] blobByts = Base64.decode(
							mSharePreferences.getString(key, null),
							Base64.DEFAULT);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							blobByts);
					ois = new ObjectInputStream(bais);
					return (T) ois.readObject(); // 返回对象
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public <T extends Serializable> void storageObject(T object) {
		// Key comes from the runtime class, so a subclass is stored under its own simple name.
		String key = KeyCodec.encode(object.getClass().getSimpleName());
		storageObject(object, key, key);
	}

	public void storageUser(User user) {
		String key = KeyCodec.encode(User.class.getSimpleName());
		this.storageObject(user, key, key);
		// The in-memory copy is set even if serialization failed and was only logged.
		this.user = user;
	}

	/**
	 * 对象持久化
	 * 
	 * @param key
	 * @param object
	 */
	public <T extends Serializable> void storageObject(T object,
			String filename, String key) {
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// A non-serializable object in the graph throws an IOException here, so nothing is
			// written and the old stored value remains.
			oos.writeObject(object); // 写入对象
			String string64 = Base64.encodeToString(baos.toByteArray(),
					Base64.DEFAULT);
			mSharePreferences.edit().putString(key, string64).commit();
		} catch (IOException e) {
			LogUtils.logException(e);
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
