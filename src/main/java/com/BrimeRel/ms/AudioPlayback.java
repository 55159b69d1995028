/*
 * Holds the playback state enum, whose only value is Paused.
 */
package com.BrimeRel.ms;

public class AudioPlayback {
	public enum AudioState {
		Paused
	}
}
