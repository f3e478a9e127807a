package com.minemex.bpprank;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
