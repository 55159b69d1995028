// Stand-in for the Android support library's ContextCompat, shrunk to "a_2" (not served here): the member the app calls, handing on to the framework.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
