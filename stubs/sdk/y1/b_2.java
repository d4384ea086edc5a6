/*
 * Stand-in for the ad SDK's object wrapper, which hands an object across the binder.
 */
package y1;

public final class b_2 {
	public final Object wrapped;

	private b_2(Object wrapped) {
		this.wrapped = wrapped;
	}

	public static b_2 A1(Object object) {
		return new b_2(object);
	}
}
