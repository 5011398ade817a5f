/*
 * Stand-in for the store's billing service: the products and purchases that an inventory query
 * of the stand-in IabHelper answers.
 */
package com.android.vending.billing.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Inventory {
	private final List<SkuDetails> mSkuDetails = new ArrayList<SkuDetails>();
	private final Set<String> mPurchases = new HashSet<String>();

	void addSkuDetails(SkuDetails details) {
		mSkuDetails.add(details);
	}

	void addPurchase(String sku) {
		mPurchases.add(sku);
	}

	public List<SkuDetails> getAllSkuDetails() {
		return new ArrayList<SkuDetails>(mSkuDetails);
	}

	public boolean hasPurchase(String sku) {
		return mPurchases.contains(sku);
	}
}
