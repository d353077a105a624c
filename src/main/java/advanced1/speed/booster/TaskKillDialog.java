/*
 * Builds a yes/no alert titled with the stored app name and icon. Yes passes the stored position
 * back through onTaskKIll, and no only closes the dialog. All setters must run before show, since
 * onCreateDialog reads them when the dialog is built.
 */
package advanced1.speed.booster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvomex.wordwormfree.R;

/**
 * Asks before an important process is killed; only yes tells the listener.
 */
public class TaskKillDialog extends DialogFragment {

	public interface DialogTaskKillListener {
		void onTaskKIll(int pos);
	}

	private DialogTaskKillListener listener;
	/**
	 * This is the index the caller asked about. It is handed back unchanged so the caller can find
	 * the same row again.
	 */
	private int pos;
	private Drawable icon;
	private String appName;

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDialgTaskKillListener(DialogTaskKillListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setIcon(icon).setTitle(appName)
				.setMessage(getString(R.string.kill_app, appName))
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onTaskKIll(pos);
					}
				}).setNegativeButton(R.string.no, null).create();
	}
}
