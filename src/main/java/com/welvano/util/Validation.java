package com.welvano.util;

/**
 * Argument checks.
 */
public final class Validation {
	private Validation() {
	}

	/**
	 * Throws NullPointerException when reference is null, else returns it.
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
