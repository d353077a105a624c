/*
 * Holds the AdMob banner and interstitial ad unit IDs as mutable static strings.
 */
package advanced1.speed.booster;

public class GlobalConst {
	public static String PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String PUBLISHER_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

}
