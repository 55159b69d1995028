/*
 * Tests the interstitial flow. showWithCallback must run the given action once, at a moment set by
 * getState. A Paused broadcast to the audio receiver must clear the pending-audio flag. runs
 * counts calls to action and is reset for each case. ReadyInterstitial overrides isReady and
 * getState so the ready paths can be reached.
 */
package com.BrimeRel.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
	int runs;
	/**
	 * The lambda captures this, so it counts into the running test instance's runs.
	 */
	final Runnable action = () -> this.runs++;

	// An interstitial of the network that has an ad ready, in the given state.
	static class ReadyInterstitial extends InterstitialHelper {
		final int state;

		ReadyInterstitial(int state) {
			this.state = state;
		}

		@Override
		protected boolean isReady() {
			return true;
		}

		@Override
		protected int getState() {
			return this.state;
		}
	}

	@Test
	public void interstitialWithNoAdRunsTheActionAtOnce() {
		// With no ad ready, showWithCallback returns false and has already run the action once.
		assertFalse(new InterstitialHelper().showWithCallback(this.action));
		assertEquals(1, this.runs);
	}

	@Test
	public void readyInterstitialRunsTheActionOnceByItsState() {
		// Each row is a state followed by the expected total runs after show, after onAdFailed and
		// after onAdClosed; e.g. RUN_ON_CLOSE_OR_FAIL stays 0 after show, reaches 1 on failure and
		// stays 1 on close.
		int[][] runsAfterShowFailCloseByState = {
				{InterstitialState.RUN_IMMEDIATELY, 1, 1, 1},
				{InterstitialState.RUN_AFTER_SHOW, 1, 1, 1},
				{InterstitialState.RUN_ON_CLOSE, 0, 0, 1},
				{InterstitialState.RUN_ON_CLOSE_OR_FAIL, 0, 1, 1}};
		for (int[] expected : runsAfterShowFailCloseByState) {
			this.runs = 0;
			ReadyInterstitial interstitial = new ReadyInterstitial(expected[0]);
			assertTrue(interstitial.showWithCallback(this.action));
			assertEquals("state " + expected[0] + " shown", expected[1], this.runs);
			interstitial.onAdFailed();
			assertEquals("state " + expected[0] + " failed", expected[2], this.runs);
			interstitial.onAdClosed();
			// A second close must not run the action again, and a failure followed by a close must
			// not run it twice.
			interstitial.onAdClosed();
			assertEquals("state " + expected[0] + " closed", expected[3], this.runs);
		}
	}

	void sendPaused() {
		Context context = RuntimeEnvironment.getApplication();
		// The explicit class delivers the broadcast straight to the receiver; the extra carries
		// the state name Paused.
		context.sendBroadcast(new Intent("").setClass(context, InterstitialHelperBase.AudioServiceReceiver.class).putExtra("", "Paused"));
		// The receiver's onReceive runs on the main looper, so idling makes its effect visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pausedBroadcastClearsPendingAudio() {
		// audioPending and currentItem are static, so values set here outlive this test unless
		// reset.
		InterstitialHelperBase.audioPending = true;
		this.sendPaused();
		assertFalse(InterstitialHelperBase.audioPending);

		AudioItem item = new AudioItem();
		InterstitialHelperBase.currentItem = item;
		this.sendPaused();
		// Paused clears only the pending flag and leaves the current item in place.
		assertSame(item, InterstitialHelperBase.currentItem);
	}
}
