/*
 * Stand-in for the native game engine, which can't be had here: it records each call that
 * reaches it, with its arguments in order, and answers the two questions the app asks it.
 * ShadowGLView and ShadowMainActivity route the app's native methods here.
 */
package nativeengine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Engine {
	/** Each call as "name(arg, arg, ...)", arrays written out. */
	public static final List<String> calls = new ArrayList<>();
	/** What nativeGetLimitFPS answers; never 0, since onDrawFrame divides by it. */
	public static int limitFps = 60;
	/** What nativeGetDayReward answers. */
	public static int dayReward = 0;

	private Engine() {
	}

	static synchronized void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			call.append(i == 0 ? "" : ", ").append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
		}
		calls.add(call.append(')').toString());
	}

	/** The calls recorded so far whose name is the given one. */
	public static synchronized List<String> calls(String name) {
		List<String> found = new ArrayList<>();
		for (String call : calls) {
			if (call.startsWith(name + "(")) {
				found.add(call);
			}
		}
		return found;
	}

	/** Forgets the calls and takes back the default answers. */
	public static synchronized void reset() {
		calls.clear();
		limitFps = 60;
		dayReward = 0;
	}
}
