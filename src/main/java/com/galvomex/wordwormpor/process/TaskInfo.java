/*
 * Adds to Processdetails a check flag and a memory figure that the list fills in. getAppInfo looks
 * the process name up in PackagesInfo, stores the result as the application info, then fetches
 * package info. It must therefore run before getIcon, which loads from that stored info.
 */
package com.galvomex.wordwormpor.process;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;

import advanced1.speed.booster.Processdetails;

/**
 * One row of the task list: a process's details with its memory and check state.
 */
public class TaskInfo extends Processdetails {
	private boolean checked;
	private long mem;

	public TaskInfo(Context ctx, RunningAppProcessInfo runinfo) {
		super(ctx, runinfo);
	}

	public void getAppInfo(PackagesInfo pInfo) {
		setAppinfo(pInfo.getInfo(getRuninfo().processName));
		fetchPackageInfo();
	}

	public boolean isChceked() {
		return checked;
	}

	public void setChceked(boolean checked) {
		this.checked = checked;
	}

	public long getMem() {
		return mem;
	}

	public void setMem(long mem) {
		this.mem = mem;
	}

	public Drawable getIcon() {
		// The icon is loaded again through the inherited pm on every call.
		return getAppinfo().loadIcon(pm);
	}
}
