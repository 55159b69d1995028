/*
 * Tests andromo links in the web screen: app links that open entries or pages, and store links
 * built from IntentUtils.store, which fall back to a web URL and then to a toast. openedBy asserts
 * that the client handled a link and returns the data of the intent started, or null if none was.
 * resetStore puts the static store back to "google" after each test.
 */
package com.BrimeRel.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
	Html132430 activity;
	WebView webView;
	WebViewClient client;

	@Before
	public void start() {
		this.activity = Robolectric.buildActivity(Html132430.class).setup().get();
		this.webView = this.activity.findViewById(R.id.webView1);
		this.client = shadowOf(this.webView).getWebViewClient();
	}

	@After
	public void resetStore() {
		// store is static, so a value left by one test would change the links built by later ones.
		IntentUtils.store = "google";
	}

	String openedBy(String link) {
		assertTrue(this.client.shouldOverrideUrlLoading(this.webView, link));
		Intent started = shadowOf(this.activity).getNextStartedActivity();
		// null means nothing was launched, as when every launch failed and a toast was shown.
		return started == null ? null : started.getDataString();
	}

	@Test
	public void appLinksOpenTheEntriesOfTheApp() {
		// The entry Market304010 opens the store page for this app's own package.
		assertEquals("market://details?id=com.BrimeRel.ms", this.openedBy("andromo://Market304010"));

		assertTrue(this.client.shouldOverrideUrlLoading(this.webView, "andromo://Html132430/page2.html"));
		Intent page = shadowOf(this.activity).getNextStartedActivity();
		// A page link starts Html132430 again with the path, and the new screen loads that path
		// from its asset folder.
		assertEquals(Html132430.class.getName(), page.getComponent().getClassName());
		WebView pageView = Robolectric.buildActivity(Html132430.class, page).setup().get().findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Html132430/page2.html", shadowOf(pageView).getLastLoadedUrl());

		// A host with no matching entry is still reported as handled, but nothing starts and a
		// toast names the link.
		assertNull(this.openedBy("andromo://Nowhere"));
		assertEquals("Failed to open andromo://Nowhere", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeLinksFallBackToTheWebThenToAMessage() {
		// With no app registered, both the store URI and the web URI fail, so the last fallback
		// toast appears.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(this.openedBy("andromo://Market304010"));
		assertEquals("No app found to open this store link.", ShadowToast.getTextOfLatestToast());

		ArchiveScreenTest.onlyBrowserOpens();
		// Once a browser resolves, each entry falls back to its own web address.
		assertEquals("http://play.google.com/store/apps/details?id=com.BrimeRel.ms", this.openedBy("andromo://Market304010"));
		assertEquals("http://play.google.com/store/apps/developer?id=BrimeRel", this.openedBy("andromo://Market311396"));
		assertEquals("https://play.google.com/store/apps/dev?id=5700313618786177705", this.openedBy("andromo://Market311400"));
	}

	@Test
	public void amazonAndAlternativeStoresOpenTheirOwnPages() {
		// With "amazon", the app entry uses the amzn scheme, while Market311396 has no page for
		// this store and shows a message instead.
		IntentUtils.store = "amazon";
		assertEquals("amzn://apps/com.BrimeRel.ms", this.openedBy("andromo://Market304010"));
		assertNull(this.openedBy("andromo://Market311396"));
		assertEquals("Unable to open this store link.", ShadowToast.getTextOfLatestToast());

		// Any other store value is a URL prefix to which the package name is appended directly.
		IntentUtils.store = "https://apps.example.org/app/";
		assertEquals("https://apps.example.org/app/com.BrimeRel.ms", this.openedBy("andromo://Market304010"));
	}
}
