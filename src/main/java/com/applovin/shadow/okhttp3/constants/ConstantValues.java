/*
 * Holds two fixed integer codes as public constants, and nothing else.
 */
package com.applovin.shadow.okhttp3.constants;

public final class ConstantValues {

	public static final int FIRST_CODE = -2093279971;
	public static final int SECOND_CODE = -2069892884;
}
