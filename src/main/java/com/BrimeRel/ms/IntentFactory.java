/*
 * URI helpers: prepareUri returns its input unchanged, and toExternalUri lowercases the scheme
 * through normalizeScheme.
 */
package com.BrimeRel.ms;

import android.net.Uri;

public class IntentFactory {
	public static Uri prepareUri(Uri uri, int code) {
		return uri;
	}

	public static Uri toExternalUri(Uri uri) {
		return uri.normalizeScheme();
	}
}
