/*
 * Keeps four boolean flags (TIME, VAL, AUTO, AUTOmatic) in one private SharedPreferences file
 * named by KEY. Each getter returns false when its flag is absent, and each saver writes its flag
 * with commit. Speed reads TIME through getTimer to decide whether to start its booster service.
 */
package advanced1.speed.booster;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
	private String KEY;
	/**
	 * Each getter reassigns this field to the file it just read. The savers open their own editor
	 * and leave it untouched.
	 */
	public SharedPreferences savedSession;
	private static final String DELETE = "dfds";

	public boolean getTimer(Context context) {
		// Every method opens the file named by KEY in MODE_PRIVATE.
		savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("TIME", false);
	}

	public void saveTimer(Context context, boolean msessionid) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putBoolean("TIME", msessionid);
		// commit writes synchronously before returning, so a getTimer call right after sees the
		// new value.
		editor.commit();
	}

	public void ClearSession(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		// Removes every key in the file, so all four flags read false afterwards.
		editor.clear();
		editor.commit();
	}

	public boolean gethour(Context context) {
		savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("VAL", false);
	}

	public void savehour(Context context, boolean hourvalue) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putBoolean("VAL", hourvalue);
		editor.commit();
	}

	public boolean getauto(Context context) {
		savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("AUTO", false);
	}

	public void saveauto(Context context, boolean auto) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putBoolean("AUTO", auto);
		editor.commit();
	}
	
	public boolean getautoautomatic(Context context) {
		savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		return savedSession.getBoolean("AUTOmatic", false);
	}

	public void saveautoautomatic(Context context, boolean automatic) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putBoolean("AUTOmatic", automatic);
		editor.commit();
	}
}
