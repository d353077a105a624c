/*
 * Holds one Editor for the object's whole life, so several saveString calls are batched. They
 * become visible to getStringFromPreference only after commitPreference.
 */
package com.galvomex.wordwormpor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the preferences named AppConstants.PM_PREFERENCE; saved values are written on
 * commitPreference.
 */
public class PMPreferences {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public PMPreferences(Context context) {
		preferences = context.getSharedPreferences(AppConstants.PM_PREFERENCE, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void saveString(String key, String value) {
		editor.putString(key, value);
	}

	public void commitPreference() {
		// commit writes synchronously, blocking the calling thread until the preferences are
		// saved.
		editor.commit();
	}

	public String getStringFromPreference(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
