package com.galvomex.wordwormfree;

/**
 * Holds permission names as string constants so code can refer to them.
 */
public final class Manifest {
	public final static class permission {
		/**
		 * Required to be able to stop other packages
		 */
		public final static String FORCE_STOP_PACKAGES = "android.permission.FORCE_STOP_PACKAGES";
	}
}
