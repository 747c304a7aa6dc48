/*
 * Maps installer versions to the feature names they support; each key is the version that
 * introduced its features, and a version's features are the union of entries from 1.0.0 up to its
 * own minor release.
 */
package com._1c.installer.model.installer;

import com._1c.chassis.gears.versions.SemanticVersion;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.SortedMap;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public final class InstallerFeatures {

	/**
	 * Base features are stored under this key, and versions below it get none.
	 */
	private static final  SemanticVersion MIN_VERSION = SemanticVersion.fromString("1.0.0");

	/**
	 * Набор фичей инсталлятора начиная с указанной версии.
	 */
	private static final SortedMap<SemanticVersion, Set<String>> INSTALLER_VERSION_FEATURES_MAP =
			ImmutableSortedMap.<SemanticVersion,Set<String>>naturalOrder()
            .put(MIN_VERSION, ImmutableSet.of("files", "paths", "ring_modules", "shortcuts"))
            .put(SemanticVersion.fromString("1.9.0"), ImmutableSet.of("uri_schemes"))
            .build();

	private InstallerFeatures() {
	}

	/**
	 * Набор минимальных фичей, которые должен поддерживать инсталлятор.
	 */
	@Nonnull
	public static Set<String> getMinimalFeatures() {
		return INSTALLER_VERSION_FEATURES_MAP.get(MIN_VERSION);
	}

	/**
	 * Набор фичей, поддерживаемые инсталлятором указанной версии.
	 */
	@Nonnull
	public static Set<String> getFeatures(SemanticVersion installerVersion) {
		Preconditions.checkArgument(installerVersion != null, "installerVersion must be not null");

		if (installerVersion.truncate().compareTo(MIN_VERSION) < 0) {
			return Collections.emptySet();
		}
		// The exclusive bound keeps entries up to this minor: 1.9.3 gives 1.10.0 and collects the
		// four base features plus uri_schemes, while 1.8.5 gives 1.9.0 and keeps the base four.
		SemanticVersion next = SemanticVersion.create(installerVersion.getMajor(), installerVersion.getMinor() + 1, 0);
		return INSTALLER_VERSION_FEATURES_MAP.subMap(MIN_VERSION, next).values().stream().flatMap(Collection::stream)
				.collect(Collectors.toSet());
	}

	public static boolean isAllFeaturesSupported(SemanticVersion installerVersion, Set<String> featuresToCheck) {
		// An empty featuresToCheck yields true, even below 1.0.0.
		return getFeatures(installerVersion).containsAll(featuresToCheck);
	}
}
