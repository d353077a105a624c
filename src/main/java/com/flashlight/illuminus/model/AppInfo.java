/*
 * Plain mutable record with no logic. Each setter stores its argument as given, without checks.
 * The Drawable is kept by reference, so later changes to that object show through.
 */
package com.flashlight.illuminus.model;

import android.graphics.drawable.Drawable;

/**
 * One running process collected by the boost screen.
 */
public class AppInfo {
	private int processId;
	/**
	 * Selection state, separate from iskill; setChecked changes only this field.
	 */
	private boolean checked;
	private boolean iskill;
	private String appName;
	private String pkgName;
	private float size;
	private Drawable drawable;

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean getIskill() {
		return iskill;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
