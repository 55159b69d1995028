// Stand-in for the ad network, which is not rebuilt here: it never has an ad to show, so the ad slot is left out of the layout.
package com.BrimeRel.ms;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.BrimeRel.ms.ads.AdPlacement;

public class AdHelper {
	public static void loadAd(Activity activity, LinearLayout adLayout, AdPlacement placement) {
		adLayout.setVisibility(View.GONE);
	}

	public static void onInterstitialDone() {
	}
}
