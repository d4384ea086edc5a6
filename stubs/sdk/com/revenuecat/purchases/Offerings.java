/*
 * Stand-in for the billing SDK's offerings; the app reads nothing of them.
 */
package com.revenuecat.purchases;

public final class Offerings {
}
