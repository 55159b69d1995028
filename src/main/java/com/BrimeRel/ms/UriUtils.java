/*
 * Small URI helpers: spotting the andromo scheme, turning a scheme-specific part into a tel: URI,
 * decoding for display, and choosing which schemes a WebView loads itself.
 */
package com.BrimeRel.ms;

import android.net.Uri;

public class UriUtils {
	public static boolean isAppLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	public static Uri toDialUri(Uri uri) {
		return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
	}

	public static String toDisplayString(Uri uri) {
		return Uri.decode(uri.toString());
	}

	public static String formatForDisplay(String address) {
		return address.replaceFirst("^https?://", "");
	}

	public static boolean shouldLoadInWebView(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme) || "about".equals(scheme);
	}
}
