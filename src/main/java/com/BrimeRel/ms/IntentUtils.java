/*
 * Builds and launches intents for links. SMS URIs become SENDTO intents with the message body
 * moved into an extra. App links are matched by host against the activity_000_classes resource and
 * run either as an activity or through a runIntent method. Store links are built from the static
 * store setting. openMarketLink tries the store URI, then the web URI, then shows a toast. The
 * store field is shared static state that tests reassign.
 */
package com.BrimeRel.ms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class IntentUtils {
	// The store the app is published in: "google" (Google Play), "amazon", or the address of an alternative store's app page, to which the package name is added.
	static String store = "google";

	public static Intent createSmsIntent(Uri uri, String scheme) {
		// The encoded part keeps its %-escapes, so '?' is found before decoding; e.g.
		// "5551234?body=See%20you" splits at index 7 into recipient "5551234" and query
		// "body=See%20you", whose body parameter decodes to "See you".
		String part = uri.getEncodedSchemeSpecificPart();
		int query = part.indexOf('?');
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(scheme, Uri.decode(query < 0 ? part : part.substring(0, query)), null));
		if (query >= 0) {
			intent.putExtra("sms_body", new Uri.Builder().encodedQuery(part.substring(query + 1)).build().getQueryParameter("body"));
		}
		return intent;
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static boolean openAppLink(Activity activity, Uri uri) {
		// Only the host is matched; e.g. for a link to Html132430/page2.html the host is
		// Html132430, and the path "/page2.html" travels in the NAVIGATION_PAGE extra.
		for (String entry : activity.getResources().getStringArray(R.array.activity_000_classes)) {
			if (entry.equals(uri.getHost())) {
				try {
					Class<?> entryClass = Class.forName(activity.getPackageName() + "." + entry);
					if (Activity.class.isAssignableFrom(entryClass)) {
						activity.startActivity(new Intent(activity, entryClass).putExtra("com.BrimeRel.ms.NAVIGATION_PAGE", uri.getPath()));
					} else {
						// Non-activity entries need a no-argument constructor and a
						// runIntent(Context) method.
						entryClass.getMethod("runIntent", Context.class).invoke(entryClass.getDeclaredConstructor().newInstance(), activity);
					}
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		}
		// No entry equal to the host, including a null host, gives false.
		return false;
	}

	public static boolean isAmazonStore() {
		return "amazon".equals(store);
	}

	public static boolean isAlternativeStore() {
		// Any store value other than "amazon" and "google" counts as the prefix of an alternative
		// store's app page.
		return !isAmazonStore() && !"google".equals(store);
	}

	public static String extractPackageName(String sublink) {
		// Only "details?..." sublinks yield a package; e.g. "details?id=com.example", parsed as a
		// market URI, gives "com.example", and anything else gives "".
		String packageName = sublink.startsWith("details?") ? Uri.parse("market://" + sublink).getQueryParameter("id") : null;
		return packageName != null ? packageName : "";
	}

	public static String getStoreUrl(Context context, String sublink) {
		String packageName = extractPackageName(sublink);
		// The store value is prepended as it is, so it must end with its own separator; an empty
		// package gives "" rather than the bare store.
		return packageName.length() > 0 ? store + packageName : "";
	}

	public static void openMarketLink(Context context, String storeUri, String webUri) {
		// Only ActivityNotFoundException triggers the fallbacks; other launch failures propagate
		// to the caller.
		try {
			openUrl(context, storeUri);
		} catch (ActivityNotFoundException e) {
			try {
				openUrl(context, webUri);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
