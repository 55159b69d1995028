package com.BrimeRel.ms;

import android.content.Context;
import android.widget.Toast;

public class Market304010 {
	public void runIntent(Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Market304010_sublink);
		if (IntentUtils.isAmazonStore()) {
			String cppackage = IntentUtils.extractPackageName(sublink);
			String spackage;
			// An empty package name cannot form an Amazon link, so a toast is shown instead.
			if (cppackage.length() > 0) {
				spackage = "http://www.amazon.com/gp/mas/dl/" + cppackage;
				String packagelist = "amzn://apps/" + cppackage;
				IntentUtils.openMarketLink(context, packagelist, spackage);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (IntentUtils.isAlternativeStore()) {
			String spackage = IntentUtils.getStoreUrl(context, sublink);
			String packagelist;
			// A null or empty store URL opens nothing.
			if (spackage != null && !spackage.equals("")) {
				packagelist = spackage;
				String packagenamelist = spackage;
				IntentUtils.openMarketLink(context, packagelist, packagenamelist);
			}
		} else {
			String base = "http://play.google.com/store/";
			if (!sublink.startsWith("details?") && !sublink.startsWith("developer?")) {
				if (sublink.startsWith("dev?")) {
					base = "https://play.google.com/store/apps/";
				}
			} else {
				base = base + "apps/";
			}

			String marketUri = "market://" + sublink;
			String marketHttpUri = base + sublink;
			IntentUtils.openMarketLink(context, marketUri, marketHttpUri);
		}
	}
}
