/*
 * Builds an alert from the processes_killed format string filled with the two stored strings. The
 * setters and setDialogListener must run before the dialog is shown, because onCreateDialog reads
 * the fields then. Only the positive button calls back; closing the dialog any other way does not.
 */
package advanced1.speed.booster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvomex.wordwormfree.R;

/**
 * Reports a bulk kill; its OK button tells the listener, which reloads the list.
 */
public class TaskDialog extends DialogFragment {

	public interface DialogDismissListener {
		void onDialogDismiss();
	}

	private DialogDismissListener listener;
	/**
	 * These plain fields are not part of the fragment's saved state, so a recreated fragment
	 * starts with them null.
	 */
	private String processKilled;
	private String memoryCleaned;

	public void setDialogListener(DialogDismissListener listener) {
		this.listener = listener;
	}

	public void setProcessKilled(String processKilled) {
		this.processKilled = processKilled;
	}

	public void setMemoryCleaned(String memoryCleaned) {
		this.memoryCleaned = memoryCleaned;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.processes_killed, processKilled, memoryCleaned))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onDialogDismiss();
					}
				}).create();
	}
}
