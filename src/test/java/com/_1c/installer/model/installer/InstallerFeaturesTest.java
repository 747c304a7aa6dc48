/*
 * Checks InstallerFeatures' static lookups against versions parsed with fromString: the minimal
 * feature set, the feature set a given installer version offers, and whether a version supports
 * every requested feature.
 */
package com._1c.installer.model.installer;

import static com._1c.chassis.gears.versions.SemanticVersion.fromString;
import static com._1c.installer.model.installer.InstallerFeatures.*;
import static org.junit.Assert.*;

import com.google.common.collect.ImmutableSet;

import org.junit.Test;

public class InstallerFeaturesTest {

	/**
	 * Expected baseline set, reused as the expected value for versions that offer nothing beyond
	 * the minimum.
	 */
	private static final ImmutableSet<String> MINIMAL = ImmutableSet.of("files", "paths", "ring_modules", "shortcuts");

	@Test
	public void minimalFeatures() {
		assertEquals(MINIMAL, getMinimalFeatures());
	}

	@Test
	public void featuresOfVersion() {
		assertEquals(MINIMAL, getFeatures(fromString("1.8.5")));
		assertEquals(ImmutableSet.builder().addAll(MINIMAL).add("uri_schemes").build(), getFeatures(fromString("1.9.3")));
		// A version below 1.0.0 is expected to give an empty set, while the prerelease 1.0.0-beta
		// on the next line already gives the minimal set.
		assertEquals(ImmutableSet.of(), getFeatures(fromString("0.9.9")));
		assertEquals(MINIMAL, getFeatures(fromString("1.0.0-beta")));
		// A null version must be rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> getFeatures(null));
	}

	@Test
	public void allFeaturesSupported() {
		assertTrue(isAllFeaturesSupported(fromString("1.9.0"), ImmutableSet.of("files", "uri_schemes")));
		// 1.8.0 must lack uri_schemes, which 1.9.3 has in featuresOfVersion.
		assertFalse(isAllFeaturesSupported(fromString("1.8.0"), ImmutableSet.of("uri_schemes")));
		// An empty request must pass even for 0.1.0.
		assertTrue(isAllFeaturesSupported(fromString("0.1.0"), ImmutableSet.of()));
	}
}
