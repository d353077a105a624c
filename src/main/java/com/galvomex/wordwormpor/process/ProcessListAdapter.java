/*
 * Backs the task list with the given TaskInfo list and reuses recycled row views. Each row's check
 * box writes straight into its TaskInfo, so the checked state lives in the data, not in the views.
 * The memory text comes from TaskListActivity.formatMemSize, called with a second argument of 0.
 */
package com.galvomex.wordwormpor.process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import advanced1.speed.booster.TaskListActivity;

import com.galvomex.wordwormfree.R;

import java.util.ArrayList;

/**
 * Task list rows: icon, label, memory and a check box that marks the row for the Kill button.
 */
public class ProcessListAdapter extends ArrayAdapter<TaskInfo> {

	public ProcessListAdapter(Context context, ArrayList<TaskInfo> list) {
		super(context, R.layout.process_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled row keeps its old views and has every
		// field reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.process_row, parent, false);
		}
		final TaskInfo info = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(info.getIcon());
		((TextView) convertView.findViewById(R.id.title)).setText(info.getTitle());
		((TextView) convertView.findViewById(R.id.mem)).setText(TaskListActivity.formatMemSize(info.getMem(), 0));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		// The state is restored from the item every time, because a recycled check box still shows
		// the previous row's tick.
		check.setChecked(info.isChceked());
		// The listener is replaced on every bind so that a recycled box updates its current item.
		// setChecked above fires no click, so it writes nothing back.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				info.setChceked(((CheckBox) v).isChecked());
			}
		});
		return convertView;
	}
}
