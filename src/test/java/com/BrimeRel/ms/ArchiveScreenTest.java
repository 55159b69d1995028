/*
 * Robolectric tests of the Html132430 web screen. They call its WebViewClient, WebChromeClient and
 * download listener directly, then read back the intents, toasts, dialogs and loaded URLs recorded
 * by the shadows. start builds a fresh activity for each test and caches its web view and client.
 * The tests cover link routing to other apps, messages when no app takes a link, load errors with
 * a retry dialog, the refresh item, back-key history, downloads, location requests and state kept
 * across recreation.
 */
package com.BrimeRel.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArchiveScreenTest {
	/**
	 * The asset page the screen opens on, which LaunchTest also expects.
	 */
	static final String FIRST_PAGE = "file:///android_asset/Html132430/index.html";
	ActivityController<Html132430> controller;
	Html132430 activity;
	WebView webView;
	WebViewClient client;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the web view and its
		// client are in place before each test.
		this.controller = Robolectric.buildActivity(Html132430.class).setup();
		this.activity = this.controller.get();
		this.webView = this.activity.findViewById(R.id.webView1);
		// The shadow returns the client the activity installed, so callbacks can be fired without
		// any real page load.
		this.client = shadowOf(this.webView).getWebViewClient();
	}

	Intent nextStarted() {
		// Removes and returns the oldest unread started intent, or null when none remain, so each
		// check consumes one launch.
		return shadowOf(this.activity).getNextStartedActivity();
	}

	// From here on only a web browser takes what the app starts.
	static void onlyBrowserOpens() {
		// With checkActivities on, startActivity throws ActivityNotFoundException for intents that
		// no registered activity resolves, instead of recording every intent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Any component name works; what matters is the filter below, which matches VIEW intents
		// with http or https data.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity adds the default category, so a filter without it would match
		// nothing.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	@Test
	public void linksOpenTheirAppsAndWebLinksStayInTheWebView() {
		// true means the screen handled the link itself and the WebView does not load it; tel:
		// links become DIAL intents with unchanged data.
		assertTrue(this.client.shouldOverrideUrlLoading(this.webView, "tel:5551234"));
		Intent dial = this.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5551234", dial.getDataString());

		// The query is removed from the SENDTO data, and its body parameter is decoded into the
		// sms_body extra.
		assertTrue(this.client.shouldOverrideUrlLoading(this.webView, "smsto:5551234?body=See%20you"));
		Intent sms = this.nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:5551234", sms.getDataString());
		assertEquals("See you", sms.getStringExtra("sms_body"));

		// These schemes are passed on unchanged as VIEW intents.
		for (String link : new String[]{"mailto:a@example.com", "geo:0,0?q=Paris", "market://details?id=com.example", "vnd.youtube:abc"}) {
			assertTrue(this.client.shouldOverrideUrlLoading(this.webView, link));
			Intent view = this.nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(link, view.getDataString());
		}

		// false leaves https pages to the WebView, and nothing is started.
		assertFalse(this.client.shouldOverrideUrlLoading(this.webView, "https://example.com/"));
		assertNull(this.nextStarted());
	}

	@Test
	public void linkWithNoAppShowsItsMessage() {
		onlyBrowserOpens();
		// Each pair is a link and the toast it must produce when its launch fails; sms and
		// vnd.youtube share the generic message.
		String[][] cases = {{"tel:5551234", "No dialer is available."}, {"sms:5551234", "No app found to open this link."}, {"mailto:a@example.com", "No email clients are configured."}, {"geo:0,0", "No app found to open this map location."}, {"market://details?id=x", "No app found to open this store link."}, {"vnd.youtube:abc", "No app found to open this link."}};
		for (String[] link : cases) {
			this.client.shouldOverrideUrlLoading(this.webView, link[0]);
			// The link is the assertion message, so a failure names the case.
			assertEquals(link[0], link[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void loadErrorShowsBlankPageAndRetryDialog() {
		this.client.onPageStarted(this.webView, FIRST_PAGE, null);
		// An error for a URL other than the page being loaded must not raise the dialog.
		this.client.onReceivedError(this.webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://other.example/");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		this.client.onReceivedError(this.webView, WebViewClient.ERROR_HOST_LOOKUP, "", FIRST_PAGE);
		// An error on the page being loaded swaps in about:blank before asking whether to retry.
		assertEquals("about:blank", shadowOf(this.webView).getLastLoadedUrl());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet connection", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers clicks through a handler on the main looper; idling runs it so the
		// reload can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		// Retry reloads the page that failed, not about:blank.
		assertEquals(FIRST_PAGE, shadowOf(this.webView).getLastLoadedUrl());

		this.client.onReceivedError(this.webView, WebViewClient.ERROR_HOST_LOOKUP, "", FIRST_PAGE);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog; the blank page stays.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("about:blank", shadowOf(this.webView).getLastLoadedUrl());
	}

	@Test
	public void refreshShowsLoadingAndReloadsCurrentPage() {
		// Robolectric keeps the menu built by the activity, so the real refresh item is inspected.
		MenuItem refresh = shadowOf(this.activity).getOptionsMenu().findItem(R.id.refresh);
		this.client.onPageStarted(this.webView, "https://example.com/news", null);
		// While a page loads, the refresh item shows a progress bar as its action view; finishing
		// the page clears it.
		assertTrue(refresh.getActionView() instanceof ProgressBar);
		this.client.onPageFinished(this.webView, "https://example.com/news");
		assertNull(refresh.getActionView());

		// Refresh is reported as handled and must leave the news page, not the first asset page,
		// as the last URL loaded.
		assertTrue(this.activity.onOptionsItemSelected(refresh));
		assertEquals("https://example.com/news", shadowOf(this.webView).getLastLoadedUrl());
	}

	@Test
	public void backKeyGoesBackInHistoryThenLeaves() {
		// Two history entries make page2 current, with FIRST_PAGE behind it.
		shadowOf(this.webView).pushEntryToHistory(FIRST_PAGE);
		shadowOf(this.webView).pushEntryToHistory("file:///android_asset/Html132430/page2.html");
		// The first back steps back a page without finishing; the second, with no history left,
		// finishes the activity.
		this.pressBack();
		assertEquals(FIRST_PAGE, this.webView.getUrl());
		assertFalse(this.activity.isFinishing());
		this.pressBack();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void backKeyLeavesAfterTheRenderProcessIsGone() {
		shadowOf(this.webView).pushEntryToHistory(FIRST_PAGE);
		shadowOf(this.webView).pushEntryToHistory("file:///android_asset/Html132430/page2.html");
		// Returning true marks the render crash as handled; after that, back finishes at once even
		// though history remains.
		assertTrue(this.client.onRenderProcessGone(this.webView, null));
		this.pressBack();
		assertTrue(this.activity.isFinishing());
	}

	void pressBack() {
		// Both DOWN and UP are sent, as a real key press delivers them.
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void downloadOpensItsTypeElseTheBrowser() {
		String file = "https://example.com/guide.pdf";
		// The download first becomes a VIEW intent that carries its MIME type, so an app for that
		// type can open it.
		shadowOf(this.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
		Intent download = this.nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(file, download.getDataString());
		assertEquals("application/pdf", download.getType());

		// Once only the browser resolves, the typed intent fails and the screen retries with the
		// bare URL and no type, which the browser's http filter accepts.
		onlyBrowserOpens();
		shadowOf(this.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
		Intent browser = this.nextStarted();
		assertEquals(file, browser.getDataString());
		assertNull(browser.getType());
	}

	@Test
	public void locationRequestIsRefusedWhileLocationIsOff() {
		// answer[0] starts true so a refusal is visible, and answer[1] records that the callback
		// ran at all.
		boolean[] answer = {true, false};
		// With location off in the test environment, the prompt is answered at once with allow
		// false.
		shadowOf(this.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				answer[0] = allow;
				answer[1] = true;
			}
		});
		assertTrue(answer[1]);
		assertFalse(answer[0]);
	}

	@Test
	public void webViewStateSurvivesRecreation() {
		shadowOf(this.webView).pushEntryToHistory(FIRST_PAGE);
		shadowOf(this.webView).pushEntryToHistory("file:///android_asset/Html132430/page2.html");
		// recreate destroys the activity and rebuilds it from a saved Bundle; the new web view
		// must come back on page2, not the first page.
		Html132430 recreated = this.controller.recreate().get();
		assertEquals("file:///android_asset/Html132430/page2.html", ((WebView) recreated.findViewById(R.id.webView1)).getUrl());
	}
}
