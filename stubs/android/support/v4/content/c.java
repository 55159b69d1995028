// Stand-in for the Android support library's LocalBroadcastManager, shrunk to "c" (not served here): only its type is used.
package android.support.v4.content;

public class c {
}
