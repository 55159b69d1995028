/*
 * Base for interstitial ads that decides when a caller's action runs. Subclasses report readiness
 * through isReady and timing through getState. showWithCallback stores the action and either runs
 * it at once or leaves it for onAdClosed or onAdFailed. onAdClosed and onAdFailed also report to
 * AdHelper.onInterstitialDone.
 */
package com.BrimeRel.ms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
	static AudioItem currentItem;
	static boolean audioPending;
	static Context appContext;
	private Runnable pendingAction;
	static LocalBroadcastManager broadcastManager;
	static AudioServiceReceiver audioReceiver;
	boolean interstitialEnabled = true;
	protected abstract boolean isClosed();
	protected abstract boolean isLoaded();
	protected abstract boolean isReady();
	protected abstract boolean showInterstitial(Activity activity);
	protected abstract void reset();

	protected abstract int getState();
	/**
	 * Clearing the action after it runs means a second trigger does nothing.
	 */
	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	/**
	 * Examples: RUN_AFTER_SHOW with the ad ready runs the action now and returns true;
	 * RUN_ON_CLOSE with the ad ready keeps it for onAdClosed; any state with the ad not ready runs
	 * it now and returns false.
	 */
	public final boolean showWithCallback(Runnable action) {
		this.pendingAction = action;
		if (getState() == InterstitialState.RUN_IMMEDIATELY) {
			runPendingAction();
			AdHelper.onInterstitialDone();
		}

		boolean ready = isReady();
		if (!ready || getState() == InterstitialState.RUN_AFTER_SHOW) {
			runPendingAction();
			AdHelper.onInterstitialDone();
		}
		return ready;
	}

	protected final void onAdClosed() {
		if (getState() == InterstitialState.RUN_ON_CLOSE || getState() == InterstitialState.RUN_ON_CLOSE_OR_FAIL) {
			runPendingAction();
		}
		AdHelper.onInterstitialDone();
	}

	/**
	 * Only RUN_ON_CLOSE_OR_FAIL runs the action on failure; for other states it stays pending.
	 */
	protected final void onAdFailed() {
		if (getState() == InterstitialState.RUN_ON_CLOSE_OR_FAIL) {
			runPendingAction();
		}

		AdHelper.onInterstitialDone();
	}

	public String getAdKey() {
		return "developer_forgot_about_this_one";
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "".equals(intent.getAction())) {
				String extra = intent.getStringExtra("");
				switch (AudioPlayback.AudioState.valueOf(extra)) {
					case Paused:
						if (InterstitialHelperBase.audioPending) {
							InterstitialHelperBase.currentItem = intent.getParcelableExtra("");
							InterstitialHelperBase.audioPending = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}
}
