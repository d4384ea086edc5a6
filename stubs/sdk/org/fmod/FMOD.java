/*
 * Stand-in for the Java side of the FMOD audio engine, which can't be had here: it keeps only
 * whether the engine is open.
 */
package org.fmod;

import android.content.Context;

public final class FMOD {
	public static boolean open = false;

	private FMOD() {
	}

	public static void init(Context context) {
		open = true;
	}

	public static void close() {
		open = false;
	}
}
