/*
 * A mutable holder filled field by field; unset fields stay zero.
 */
package app.overlay;

/**
 * The close button's size and its left, right and bottom padding, all in dp.
 */
public final class OverlayParams {
	public int size;
	public int left;
	public int right;
	public int bottom;
}
