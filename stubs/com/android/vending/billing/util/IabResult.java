/*
 * Stand-in for the store's billing service: the outcome of a billing call, as the stand-in
 * IabHelper answers it.
 */
package com.android.vending.billing.util;

public class IabResult {
	private final boolean mSuccess;
	private final String mMessage;

	IabResult(boolean success, String message) {
		mSuccess = success;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
