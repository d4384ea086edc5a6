/*
 * A checked exception that carries only a message, used when an overlay can't be set up.
 */
package app.overlay;

/**
 * Thrown when an overlay can't be laid out, for example when its web view has no parent.
 */
public final class OverlayException extends Exception {

	public OverlayException(String message) {
		super(message);
	}
}
