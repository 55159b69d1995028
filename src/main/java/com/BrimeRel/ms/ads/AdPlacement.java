/*
 * Where an ad is placed; CONTENT is the only placement.
 */
package com.BrimeRel.ms.ads;

public enum AdPlacement {
	CONTENT
}
