/*
 * Runs ps once in the constructor and finds the PID column from the header line. It keeps one
 * PsRow for each following line. getPsRow then scans those rows in order for an exact match on the
 * last column. An IOException is printed and leaves the table with whatever rows were read before
 * it.
 */
package advanced1.speed.booster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Running-process table read once, when constructed, from the output of "ps -A".
 */
public class ProcInfomation {
	private List<PsRow> rows = new ArrayList<PsRow>();

	public ProcInfomation() {
		try {
			java.lang.Process ps = Runtime.getRuntime().exec(new String[] { "ps", "-A" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(ps.getInputStream()));
			// The header names the columns; the pid column's place differs between ps versions.
			String line = reader.readLine();
			// This is -1 when ps printed no header line or the header has no PID heading.
			int pidColumn = line == null ? -1 : Arrays.asList(line.trim().split("\\s+")).indexOf("PID");
			while ((line = reader.readLine()) != null) {
				// Splitting on runs of whitespace makes the last field the name, so a name with
				// spaces keeps only its last word.
				rows.add(new PsRow(line.trim().split("\\s+"), pidColumn));
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public PsRow getPsRow(String processName) {
		for (PsRow row : rows) {
			// The first match wins when names repeat, and no match gives null.
			if (row.name.equals(processName)) {
				return row;
			}
		}
		return null;
	}

	public static class PsRow {
		public String[] columns;
		public int pid;
		public String name;

		public PsRow(String[] columns, int pidColumn) {
			this.columns = columns;
			this.pid = Integer.parseInt(columns[pidColumn]);
			this.name = columns[columns.length - 1];
		}
	}
}
