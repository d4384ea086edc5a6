/*
 * Stand-in for the ad SDK's adapter that the SDK hands in; the loader only passes it on.
 */
package b1;

public interface b_2 {
}
