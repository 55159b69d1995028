/*
 * Constants for when an interstitial runs its pending action: at once, after showing, on close, or
 * on close or failure.
 */
package com.BrimeRel.ms;

public class InterstitialState {
	public static final int RUN_IMMEDIATELY = 0;
	public static final int RUN_AFTER_SHOW = 1;
	public static final int RUN_ON_CLOSE = 2;
	public static final int RUN_ON_CLOSE_OR_FAIL = 3;
}
