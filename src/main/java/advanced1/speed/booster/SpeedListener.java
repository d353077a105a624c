/*
 * Receives ad lifecycle callbacks for Speed's banner. Every callback body is empty, so loads,
 * failures and clicks change nothing.
 */
package advanced1.speed.booster;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class SpeedListener extends AdListener {
	
	
	
	private Context mContext;
	
	public SpeedListener(Context context) {

		mContext = context;
	   
	}
	
	public void onAdLoaded() {
    }
	
	
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		default:
			break;
		}
    }
	
	
	public void onAdOpened() {
    }

	   
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

	
}
