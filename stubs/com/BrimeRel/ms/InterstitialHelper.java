// Stand-in for the ad network's interstitial, which is not rebuilt here: no ad is ever loaded or ready, so showWithCallback runs its action at once.
package com.BrimeRel.ms;

import android.app.Activity;

public class InterstitialHelper extends InterstitialHelperBase {
	@Override
	protected boolean isClosed() {
		return true;
	}

	@Override
	protected boolean isLoaded() {
		return false;
	}

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean showInterstitial(Activity activity) {
		return false;
	}

	@Override
	protected void reset() {
	}

	@Override
	protected int getState() {
		return InterstitialState.RUN_ON_CLOSE;
	}
}
