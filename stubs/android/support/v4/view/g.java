// Stand-in for the Android support library's MenuItemCompat, shrunk to "g" (not served here): shows a menu item as loading or idle through the framework's action view.
package android.support.v4.view;

import android.view.MenuItem;

import com.BrimeRel.ms.R;

public class g {
	public static void a(MenuItem item) {
		item.setActionView(null);
	}

	public static void b(MenuItem item) {
		item.setActionView(R.layout.refresh_progress);
	}
}
