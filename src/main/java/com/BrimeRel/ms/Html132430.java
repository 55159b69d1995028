/*
 * Hosts a WebView that shows bundled or configured HTML content and decides, link by link, whether
 * a navigation stays in the view or goes to another app. PageViewClient drives the refresh-menu
 * spinner, replaces a failed main-page load with about:blank plus a retry dialog, and sends tel,
 * sms, mailto, geo, market, YouTube and app links to other apps through intents. ChromeViewClient
 * answers geolocation prompts, holding the callback in pendingGeoCallback and pendingGeoOrigin
 * until onRequestPermissionsResult replies. currentUrl holds the last real page for retry and
 * refresh, and onPause and onResume pause and resume the WebView and cookie syncing together.
 */
package com.BrimeRel.ms;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BrimeRel.ms.ads.AdPlacement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html132430 extends AndromoActivity {
	/**
	 * Requested with request code 1, which onRequestPermissionsResult checks before it answers the
	 * pending geolocation callback.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
	WebView webView;
	/**
	 * Stays -1 unless onCreate finds this class's name in the activity_000_classes array.
	 */
	int activityIndex = -1;
	MenuItem refreshMenuItem;
	/**
	 * Set by onPageStarted for every page except about:blank, so after an error it still names the
	 * page that failed; the retry button and the refresh item both reload it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the error dialog is shown only while it is true.
	 */
	private boolean pageResumed;
	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
	private int savedIndex = -1;
	/**
	 * When true, handleUrl sends ordinary links out through IntentUtils.openUrl unless
	 * UriUtils.shouldLoadInWebView keeps them in the view, and sms links take that same external
	 * path.
	 */
	private boolean openInExternalApp = false;
	/**
	 * Lets onCreateOptionsMenu show the spinner when the menu is built after a load has already
	 * started.
	 */
	private boolean pageLoading = false;
	private boolean locationEnabled = false;
	/**
	 * Applied to built-in zoom, zoom support, overview mode and wide viewport in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Routes every navigation in the WebView; lastUrl records the last URL it handled or passed
	 * on, so a later about:blank request can be turned back into that URL.
	 */
	final class PageViewClient extends WebViewClient {
		String lastUrl = "";

		/**
		 * Records the URI in lastUrl before trying, so the about:blank recovery in handleUrl can
		 * dispatch it again; when startActivity throws, returns false and shows messageId, unless
		 * it is 0.
		 */
		private boolean startIntent(String action, Uri uri, int messageId) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				Html132430.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				if (messageId != 0) {
					Toast.makeText(Html132430.this.getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
				}

				return false;
			}
		}

		/**
		 * Same pattern as startIntent, but IntentUtils.createSmsIntent builds the intent from the
		 * URI and scheme, and a failure always shows the no-app toast.
		 */
		private boolean openSms(Uri uri, String scheme) {
			this.lastUrl = uri.toString();

			try {
				Intent intent = IntentUtils.createSmsIntent(uri, scheme);
				Html132430.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(Html132430.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			// Clearing the flag and removing the progress action view undoes what onPageStarted
			// and updateRefreshItem set.
			Html132430.this.pageLoading = false;
			if (Html132430.this.refreshMenuItem != null) {
				Html132430.this.refreshMenuItem.setActionView(null);
			}

			// Writes the cookies collected during the load to storage.
			CookieSyncManager.getInstance().sync();
			// about:blank is loaded only by handleLoadError after a failure, so clearing history
			// here leaves onKeyDown no earlier entry to go back to.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}

		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping the blank page keeps currentUrl pointing at the real page that retry and
			// refresh should load.
			if (!url.equals("about:blank")) {
				Html132430.this.currentUrl = url;
			}

			Html132430.this.pageLoading = true;
			Html132430.this.updateRefreshItem();
		}

		/**
		 * Both error callbacks reach handleLoadError, which acts only when the failing URL is the
		 * current page, so failed subresources such as images are ignored.
		 */
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			this.handleLoadError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			this.handleLoadError(view, request.getUrl().toString());
		}

		/**
		 * Destroys the dead view and nulls the field, then returns true so the app keeps running;
		 * later code such as onKeyDown, the refresh item and onSaveInstanceState checks webView
		 * for null.
		 */
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (Html132430.this.webView != null) {
				Html132430.this.webView.destroy();
				Html132430.this.webView = null;
			}

			return true;
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return this.handleUrl(view, uri);
		}

		/**
		 * A null or empty URL is cancelled by returning true; anything else goes through the same
		 * handleUrl path as the request-based overload.
		 */
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return this.handleUrl(view, uri);
			} else {
				this.lastUrl = url;
				return true;
			}
		}

		/**
		 * Swaps the failed page for about:blank and, only if the activity is resumed and not
		 * finishing, offers Retry, which reloads currentUrl; that field still holds the failed URL
		 * because onPageStarted skips about:blank.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
			if (Html132430.this.currentUrl != null && Html132430.this.currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if (Html132430.this.pageResumed && !Html132430.this.isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Html132430.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int id) {
							if (Html132430.this.currentUrl != null) {
								view.loadUrl(Html132430.this.currentUrl);
							}

						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}

		}

		private boolean handleUrl(final WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();
			if (UriUtils.isAppLink(uri)) {
				if (!IntentUtils.openAppLink(Html132430.this, uri)) {
					Toast.makeText(Html132430.this.getApplicationContext(), Html132430.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				this.lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Uses DIAL rather than CALL, so the number is only shown in the dialer and the
				// user places the call.
				this.startIntent("android.intent.action.DIAL", IntentFactory.prepareUri(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!Html132430.this.openInExternalApp && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				this.openSms(IntentFactory.prepareUri(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				this.startIntent("android.intent.action.VIEW", IntentFactory.prepareUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				this.startIntent("android.intent.action.VIEW", IntentFactory.prepareUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				this.startIntent("android.intent.action.VIEW", IntentFactory.prepareUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				this.startIntent("android.intent.action.VIEW", IntentFactory.prepareUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (!Html132430.this.openInExternalApp) {
				if (!"file:///android_asset/webkit/".equals(urlString)) {
					if ("about:blank".equalsIgnoreCase(urlString)) {
						Uri uriTemp = Uri.parse(this.lastUrl);
						boolean shouldHandle = false;
						if (uriTemp != null) {
							String scheme2 = uriTemp.getScheme();
							shouldHandle = "andromo".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) || "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2);
						}

						if (shouldHandle) {
							this.handleUrl(view, uriTemp);
						} else {
							view.loadUrl(this.lastUrl);
						}

						return true;
					} else {
						// Any other URL is recorded and left for the WebView to load.
						this.lastUrl = urlString;
						return false;
					}
				} else {
					return false;
				}
			} else {
				// External mode: URLs that UriUtils.shouldLoadInWebView accepts stay in the view;
				// others are converted by IntentFactory.toExternalUri and opened with
				// IntentUtils.openUrl. Breaking out of the labeled block skips the opening attempt
				// and goes to the fallback toasts below, which happens when the conversion throws
				// or when opening throws anything other than ActivityNotFoundException.
				String externalUrl = null;
				Uri externalUri = null;
				openExternally:
				{
					try {
						if (UriUtils.shouldLoadInWebView(uri)) {
							this.lastUrl = urlString;
							return false;
						}

						externalUri = IntentFactory.toExternalUri(uri);
						externalUrl = externalUri.toString();
					} catch (Exception e) {
						break openExternally;
					}

					try {
						try {
							IntentUtils.openUrl(view.getContext(), externalUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Html132430.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}

						this.lastUrl = externalUrl;
						return true;
					} catch (Exception e) {
					}
				}

				// Opening the link outside the app failed; tell the user which address could not be opened.
				if (UriUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(Html132430.this.getApplicationContext(), Html132430.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (externalUri != null) {
					// A non-null externalUri means the conversion worked but opening failed, so
					// the toast names the converted address.
					Toast.makeText(Html132430.this.getApplicationContext(), Html132430.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					this.lastUrl = externalUrl;
					return true;
				} else {
					// The conversion itself failed, so the toast can only show the original URI.
					Toast.makeText(Html132430.this.getApplicationContext(), Html132430.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				// Every fallback cancels the load, so a link that could not be opened outside is
				// not shown in the view either.
				this.lastUrl = urlString;
				return true;
			}
		}
	}

	final class ChromeViewClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, for example 10 MB for an estimate of 5 MB, so the
			// page can keep growing its database.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback sCallback) {
			if (!Html132430.this.locationEnabled) {
				sCallback.invoke(origin, false, false);
			} else if (ContextCompat.checkSelfPermission(Html132430.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Html132430.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
				// The result arrives later in onRequestPermissionsResult, so the callback and
				// origin are held in fields until then.
				Html132430.this.pendingGeoCallback = sCallback;
				Html132430.this.pendingGeoOrigin = origin;
				// If the system needs no rationale for either permission, the request is made
				// directly; otherwise the dialog below explains it first.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(Html132430.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Html132430.this, "android.permission.ACCESS_COARSE_LOCATION")) {
					ActivityCompat.requestPermissions(Html132430.this, Html132430.LOCATION_PERMISSIONS, 1);
				} else {
					String prompt = Html132430.this.getString(R.string.location_permission_request);
					DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialogInterface, int i) {
							// Negative denies the pending request; positive starts the system
							// request, whose result is handled in onRequestPermissionsResult.
							switch (i) {
								case DialogInterface.BUTTON_NEGATIVE:
									Html132430.this.pendingGeoCallback.invoke(Html132430.this.pendingGeoOrigin, false, false);
									break;
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Html132430.this, Html132430.LOCATION_PERMISSIONS, 1);
							}

						}
					};
					// Dismissing the dialog with back or outside touch also denies, so the page
					// still gets an answer.
					DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
						@Override
						public final void onCancel(DialogInterface dialog) {
							Html132430.this.pendingGeoCallback.invoke(Html132430.this.pendingGeoOrigin, false, false);
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(Html132430.this).setMessage(prompt);
					builder.setPositiveButton(android.R.string.ok, buttonClickListener);
					builder.setNegativeButton(android.R.string.cancel, buttonClickListener);
					builder.setOnCancelListener(cancelListener);
					builder.create().show();
				}
			} else {
				sCallback.invoke(origin, true, false);
			}
		}
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection; if the method is
	 * missing or the call throws, nothing happens, and nothing is done when webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(this.webView);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			}
		}

	}

	/**
	 * Swaps the refresh icon for the refresh_progress layout; onPageFinished removes it.
	 */
	protected final void updateRefreshItem() {
		if (this.refreshMenuItem != null) {
			this.refreshMenuItem.setActionView(R.layout.refresh_progress);
		}

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Html132430_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper with the "material" style.
		return navigationHelper.canReachParent(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int index;
		// Matches the full class name against package name plus each array entry, for example
		// com.BrimeRel.ms.Html132430 against an entry Html132430.
		if (this.activityIndex == -1) {
			String[] activityArray = this.getResources().getStringArray(R.array.activity_000_classes);
			String className = this.getClass().getName();
			String packagePrefix = this.getPackageName() + ".";
			int count = activityArray.length;

			for (index = 0; index < count; ++index) {
				String activity = activityArray[index];
				if (className.equals(packagePrefix + activity)) {
					this.activityIndex = index;
					break;
				}
			}
		}

		this.setToolbarTitle(R.string.Html132430_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
		// onPageFinished.
		CookieSyncManager.createInstance(this);
		this.webView = this.findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new Html132430.ChromeViewClient());
		// Geolocation is turned on only when locationEnabled is set; ChromeViewClient checks the
		// same flag for each prompt.
		if (this.locationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new Html132430.PageViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed content and third-party cookie settings exist only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// Hiding the on-screen zoom buttons leaves pinch zoom as the only way to zoom.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		// Offers the download to an app that views the MIME type, and falls back to opening the
		// URL through IntentUtils.openUrl when no such app exists.
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.parse(url), mimeType);

				try {
					Html132430.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(Html132430.this.webView.getContext(), url);
				}

			}
		});
		String navigationPage = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.BrimeRel.ms.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			this.webView.loadUrl("file:///android_asset/Html132430" + navigationPage);
		} else if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(this.getString(R.string.Html132430_webview_content));
		}

		AdHelper.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// The menu can be built after a load has started, so the spinner is applied here when
		// pageLoading is already true.
		this.refreshMenuItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			this.updateRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdHelper.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history and leaves the activity only when there is
		// none.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.refresh) {
			return super.onOptionsItemSelected(item);
		} else {
			if (this.webView != null) {
				// Loads currentUrl instead of reload() because after an error the view shows
				// about:blank, and reload() would only reload that blank page.
				if (this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
				}
			}

			return true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Stops handleLoadError from showing its dialog while the activity is not in the
		// foreground.
		this.pageResumed = false;
	}

	/**
	 * Filled by ChromeViewClient while a permission request is in progress and cleared once the
	 * answer is delivered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Location counts as granted only if the result array is non-empty and every entry is
		// granted; for example [GRANTED, DENIED] gives false, and an empty array from a cancelled
		// request also gives false.
		if (requestCode == 1 && this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
			boolean granted = false;
			if (grantResults.length > 0) {
				int resultCount = grantResults.length;

				for (int resultIndex = 0; resultIndex < resultCount; ++resultIndex) {
					int result = grantResults[resultIndex];
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}

					granted = true;
				}
			}

			this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
			// Clearing both fields makes a repeated result for code 1 fall through to the
			// superclass.
			this.pendingGeoCallback = null;
			this.pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.pageResumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (this.webView != null) {
			// Stores the back/forward list that onCreate passes to restoreState when no navigation
			// extra is given.
			this.webView.saveState(outState);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// This layout must contain webView1 and contentAdLayout, which onCreate looks up.
		this.setContentView(R.layout.webview_main);
	}
}
