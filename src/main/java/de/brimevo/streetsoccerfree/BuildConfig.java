package de.brimevo.streetsoccerfree;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
