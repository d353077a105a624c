// Stand-in for the SeekArc widget, which no registry here serves: a view that keeps its progress.
package com.triggertrap.seekarc;

import android.content.Context;
import android.view.View;

public class SeekArc extends View {
	private int progress;

	public SeekArc(Context context) {
		super(context);
	}

	/**
	 * Stored unclamped, unlike SeekArc, which keeps progress between 0 and its max.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
