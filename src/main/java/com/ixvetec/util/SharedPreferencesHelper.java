/*
 * Stores values in one private preferences file: booleans directly, any other object as Java
 * serialization encoded to Base64 text under its key. getObjectPreference reverses that encoding,
 * so an object must be written with the Object overload of setPreference and read back under the
 * same key. Each write is committed before the call returns.
 */
package com.ixvetec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps flags and serializable objects in the app's preferences. An object is stored as the Base64
 * text of its serialized form; null removes it.
 */
public class SharedPreferencesHelper {

	private static final String TAG = SharedPreferencesHelper.class.getSimpleName();

	private static final String PREFS_NAME = "IXVETEC_PREFERENCES";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setPreference(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			// The value is serialized into memory first. If writeObject fails, for example on a
			// value that is not Serializable, an IllegalArgumentException is thrown and nothing is
			// stored, since the editor is never committed.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(value);
			} catch (IOException e) {
				throw new IllegalArgumentException("Not serializable: " + key, e);
			}
			// NO_WRAP keeps the text on one line, and the same flag is used when decoding.
			editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		}
		// commit writes synchronously, so a read right after this call sees the new value.
		editor.commit();
	}

	public static void setPreference(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * The stored object, or defaultValue when there is none or it can't be read back.
	 */
	public static Object getObjectPreference(Context context, String key, Object defaultValue) {
		String text = getPreferences(context).getString(key, null);
		if (text == null) {
			return defaultValue;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			Log.w(TAG, "Can't read preference " + key, e);
			return defaultValue;
		}
	}

	public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}
}
