/*
 * Base activity for the app's screens. onCreate builds the view through the subclass hook, then
 * sets up the action bar. If the toolbar is enabled, the bar shows an up arrow when
 * isParentReachable says so; otherwise the bar is hidden. Pressing that arrow finishes the
 * activity. Subclasses supply titles, flags and parent class names through the abstract getters.
 */
package com.BrimeRel.ms;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

public abstract class AndromoActivity extends Activity {
	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the subclass's no-argument hook, not the framework overload that takes a layout.
		this.setContentView();
		ActionBar actionBar = this.getActionBar();
		// getActionBar returns null when the theme has no action bar, and then both branches are
		// skipped.
		if (actionBar != null) {
			if (this.isToolbarEnabled()) {
				actionBar.setDisplayHomeAsUpEnabled(this.isParentReachable());
			} else {
				actionBar.hide();
			}
		}
	}

	public void onDelayedAdLoad() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow arrives as android.R.id.home; finishing returns to whatever activity lies
		// below in the task.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void setToolbarTitle(int titleId) {
		this.setTitle(titleId);
	}

	public static class NavigationHelper {
		/**
		 * The result depends only on whether this activity is the task root, so the style argument
		 * makes no difference.
		 */
		public boolean canReachParent(Activity activity, String navigationStyle) {
			return !activity.isTaskRoot();
		}
	}
}
