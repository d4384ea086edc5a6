/*
 * Stand-in for the ad SDK's interstitial listener as the app's build named it (v0.c_2).
 */
package v0;

public abstract class c_2 {

	/** The ad closed. */
	public void f() {
	}

	/** The load failed. */
	public void g(int errorCode) {
	}

	/** The load succeeded. */
	public void k() {
	}
}
