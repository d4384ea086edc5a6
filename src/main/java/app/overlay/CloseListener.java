/*
 * Single callback that InterstitialCloseLayout fires on every click of itself or its button.
 */
package app.overlay;

public interface CloseListener {
	void onClose();
}
