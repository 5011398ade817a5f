/*
 * Stand-in for the store's billing service. No store is reached: setup succeeds, an inventory
 * query answers the products of the small list below and the purchases made, and a purchase
 * answers unpaid unless a test's own call to setPaysForTest has set it to pay. Purchases are kept
 * in the app's private preferences.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private static final String PREF_KEY = "com.android.vending.billing.util.STAND_IN";
	private static final String PURCHASES = "purchases";
	private static final SkuDetails[] PRODUCTS = {
			new SkuDetails("socialgames.party", "Fest (Sällskapsspel)",
					"Frågor om vänner, fester och pinsamma minnen.", "15,00 kr") };

	private static boolean sPays = false;

	private final SharedPreferences mPurchases;
	private boolean mDisposed = false;

	public IabHelper(Context context, String base64PublicKey) {
		mPurchases = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
	}

	/** Only a test calls this: it makes the stand-in's purchases paid. */
	public static void setPaysForTest(boolean pays) {
		sPays = pays;
	}

	public void enableDebugLogging(boolean enable, String tag) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (!mDisposed) {
			listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
		}
	}

	public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mDisposed) {
					return;
				}
				Inventory inventory = new Inventory();
				for (SkuDetails details : PRODUCTS) {
					if (moreSkus.contains(details.getSku())) {
						inventory.addSkuDetails(details);
					}
				}
				for (String sku : purchases()) {
					if (moreSkus.contains(sku)) {
						inventory.addPurchase(sku);
					}
				}
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."),
						inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (mDisposed) {
			return;
		}
		if (!sPays) {
			listener.onIabPurchaseFinished(new IabResult(false, "Payment declined."), null);
			return;
		}
		Set<String> purchases = purchases();
		purchases.add(sku);
		mPurchases.edit().putStringSet(PURCHASES, purchases).commit();
		listener.onIabPurchaseFinished(new IabResult(true, "Success."), new Purchase(sku, extraData));
	}

	/** The stand-in opens no store screen, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		mDisposed = true;
	}

	private Set<String> purchases() {
		return new HashSet<String>(mPurchases.getStringSet(PURCHASES, new HashSet<String>()));
	}
}
