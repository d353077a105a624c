package advanced1.speed.booster;

/**
 * Target of the 12-hour auto boost alarm; a class of its own so that its alarm does not replace
 * the hourly one.
 */
public class autoReceiverxxx extends AlarmReceiver {
}
