/*
 * Declares four no-argument callbacks: onDestroy, onStop, onResume and onPause.
 */
package app.overlay;

public interface OverlayLifecycle {
	void onDestroy();

	void onStop();

	void onResume();

	void onPause();
}
