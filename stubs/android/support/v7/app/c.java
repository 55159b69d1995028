// Stand-in for the Android support library's AppCompat AlertDialog, shrunk to "c" with its builder "c.a" (not served here): builds the framework's AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c extends AlertDialog {
	c(Context context) {
		super(context);
	}

	// What is being built: a the context, e the title, f the message, i and k the positive button, l and n the negative button, s the cancel listener.
	public static class b {
		public final Context a;
		public CharSequence e;
		public CharSequence f;
		public CharSequence i;
		public DialogInterface.OnClickListener k;
		public CharSequence l;
		public DialogInterface.OnClickListener n;
		public DialogInterface.OnCancelListener s;

		b(Context context) {
			this.a = context;
		}
	}

	public static class a {
		public final b a;

		public a(Context context) {
			this.a = new b(context);
		}

		public a a(CharSequence title) {
			this.a.e = title;
			return this;
		}

		public a b(CharSequence message) {
			this.a.f = message;
			return this;
		}

		public a a(CharSequence text, DialogInterface.OnClickListener listener) {
			this.a.i = text;
			this.a.k = listener;
			return this;
		}

		public a b(CharSequence text, DialogInterface.OnClickListener listener) {
			this.a.l = text;
			this.a.n = listener;
			return this;
		}

		public c a() {
			c dialog = new c(this.a.a);
			dialog.setTitle(this.a.e);
			dialog.setMessage(this.a.f);
			dialog.setButton(BUTTON_POSITIVE, this.a.i, this.a.k);
			dialog.setButton(BUTTON_NEGATIVE, this.a.l, this.a.n);
			dialog.setOnCancelListener(this.a.s);
			return dialog;
		}
	}
}
