// Stand-in for Google Mobile Ads' AdListener: the app overrides its callbacks, which the stand-in
// AdView never calls since it loads no ad.
package com.google.android.gms.ads;

/**
 * No callbacks here, unlike the library's AdListener, which has empty onAdLoaded and
 * onAdFailedToLoad methods to override.
 */
public abstract class AdListener {
}
