/*
 * Swapping the arguments to Long.compare sorts in descending order: memories 5 and 9 come out 9
 * then 5.
 */
package com.galvomex.wordwormpor.process;

import java.util.Comparator;

/**
 * Orders tasks by memory, largest first.
 */
public class AppShort implements Comparator<TaskInfo> {

	@Override
	public int compare(TaskInfo lhs, TaskInfo rhs) {
		return Long.compare(rhs.getMem(), lhs.getMem());
	}
}
