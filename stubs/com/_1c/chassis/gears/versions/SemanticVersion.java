// Stand-in for the chassis library's SemanticVersion, which no registry serves: what InstallerFeatures calls.
package com._1c.chassis.gears.versions;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SemanticVersion implements Comparable<SemanticVersion> {

	private static final Pattern FORMAT = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:-([0-9A-Za-z.-]+))?(?:\\+[0-9A-Za-z.-]+)?");

	private static final Comparator<SemanticVersion> ORDER = Comparator.comparingInt(SemanticVersion::getMajor)
			.thenComparingInt(SemanticVersion::getMinor).thenComparingInt(version -> version.patch)
			.thenComparing(version -> version.release);

	private final int major;
	private final int minor;
	private final int patch;
	private final boolean release;

	private SemanticVersion(int major, int minor, int patch, boolean release) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.release = release;
	}

	public static SemanticVersion fromString(String version) {
		Matcher matcher = FORMAT.matcher(version);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Not a semantic version: " + version);
		}
		return new SemanticVersion(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
				Integer.parseInt(matcher.group(3)), matcher.group(4) == null);
	}

	public static SemanticVersion create(int major, int minor, int patch) {
		return new SemanticVersion(major, minor, patch, true);
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public SemanticVersion truncate() {
		return create(major, minor, patch);
	}

	@Override
	public int compareTo(SemanticVersion other) {
		return ORDER.compare(this, other);
	}
}
