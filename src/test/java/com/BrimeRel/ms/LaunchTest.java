/*
 * Checks the launcher entry. The test takes the launch intent from the package manager and builds
 * whatever activity it names, with that intent. It expects the app title, the first asset page in
 * the web view and the content ad slot hidden.
 */
package com.BrimeRel.ms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensTheArchiveOnItsFirstPage() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.BrimeRel.ms");
		// The class comes from the launch component, so the test follows any change of launcher
		// activity; the cast assumes that class is an Activity.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		String page = shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl();
		// Prints which screen opened and on what page, for reading in the test output.
		System.out.println(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\" opened on " + page);

		assertEquals("BrimeRel", activity.getTitle());
		assertEquals("file:///android_asset/Html132430/index.html", page);
		// GONE, not INVISIBLE, so the layout keeps no space for the ad slot.
		assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
	}
}
