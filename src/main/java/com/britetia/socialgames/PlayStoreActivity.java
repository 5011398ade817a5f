package com.britetia.socialgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.britetia.socialgames.util.QuestionManager;
import com.britetia.socialgames.util.QuestionPackage;
import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.views.MenuPackageView;

import java.util.HashMap;
import java.util.List;

public class PlayStoreActivity extends Activity {

	// Debug tag, for logging
	protected static final String TAG = "LETIAB";

	// In-app billing helper
	IabHelper mHelper;

	// Response code for in-app-billing
	static final int RC_REQUEST = 20110511;
	private boolean mDebugLog = false;
	private HashMap<String, MenuPackageView> packageViews;
	private QuestionManager qMan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_play_store);

		SoundPoolHelper.getInstance().load(R.raw.settings);
		packageViews = new HashMap<String, MenuPackageView>();
		qMan = new QuestionManager(this);
		setUi();

		initPlayStore();

	}

	private void initPlayStore() {
		String base64EncodedPublicKey = getResources().getString(
				R.string.playstorepublic);
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(mDebugLog, TAG);

		// Hook up and ask about in app billing...
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complainOnSetup("Problem setting up in-app billing: "
							+ result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.

				List<String> moreSkus = qMan.getSkus();

				mHelper.queryInventoryAsync(true, moreSkus,
						mGotInventoryListener);
			}

		});
	}

	@Override
	public String getPackageName() {
		return "dk.welmenix.moreOrLessDa";
	}

	public void goBack(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
		finish();
	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy() {
		super.onDestroy();

		logDebug("Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	public void onPackageButtonClicked(View view) {
		String sku = (String) view.getTag();
		QuestionPackage qPackage = new QuestionPackage(this, sku);

		if (qPackage.isPurchased()) {
			MenuPackageView packageView = packageViews.get(sku);
			if (qPackage.isActivated()) {
				packageView.setInActive();
				qPackage.setActivated(false);
				QuestionManager qMan = new QuestionManager(this);
				qMan.packageDeselected(sku);
			} else {
				packageView.setActive();
				qPackage.setActivated(true);
				QuestionManager qMan = new QuestionManager(this);
				qMan.packageSelected(sku);
			}

		} else if (qMan.getSkus().contains(sku) && !sku.equals(qMan.getStdSku())) {

			/*
			 * TODO: for security, generate your payload here for verification.
			 * See the comments on verifyDeveloperPayload() for more info.
			 */
			String payload = "D\u00D4\u00F8\u03A9t LET";
			setWaitScreen(true);
			logDebug("Launching purchase flow for " + sku);
			mHelper.launchPurchaseFlow(this, sku, RC_REQUEST,
					mPurchaseFinishedListener, payload);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		if (mHelper == null)
			return;
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			logDebug("onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Verifies the developer payload of a purchase.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * 
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 * 
		 * So a good developer payload has these characteristics:
		 * 
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 * 
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 */

		return true;
	}

	void productBought(Purchase purchase) {
		String sku = purchase.getSku();
		QuestionPackage qPackage = new QuestionPackage(this, sku);
		qPackage.setAsPurchased();
		MenuPackageView packageView = packageViews.get(sku);
		packageView.setPurchased();

	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			logDebug("Query inventory was successful.");

			updateUi(inventory);
			setWaitScreen(false);
			logDebug("Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			logDebug("Purchase finished: " + result + ", purchase: " + purchase);
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			logDebug("Purchase successful.");

			String sku = purchase.getSku();
			List<String> skus = qMan.getSkus();
			if (skus.contains(sku) && !sku.equals(qMan.getStdSku())) {
				// bought a package
				productBought(purchase);
				updateUi(null);
				setWaitScreen(false);
			}

		}
	};

	void setWaitScreen(boolean set) {
	}

	private void updateUi(Inventory inventory) {

		if (inventory != null) {
			boolean news = false;
			List<String> moreSkus = qMan.getSkus();
			List<SkuDetails> detailList = inventory.getAllSkuDetails();
			for (SkuDetails details : detailList) {
				String sku = details.getSku();
				if (moreSkus.contains(sku)
						&& !QuestionPackage.exists(this, sku)) {
					QuestionPackage qPackage = new QuestionPackage(this, sku);
					qPackage.init(details);
					news = true;
				}

				if (moreSkus.contains(sku) && inventory.hasPurchase(sku)) {
					QuestionPackage qPackage = new QuestionPackage(this, sku);
					if (!qPackage.isPurchased()) {
						qPackage.setAsPurchased();
						news = true;
					}
				}
			}

			if (news) {
				setUi();
			}

		}
	}

	private void setUi() {

		LinearLayout container = (LinearLayout) findViewById(R.id.menuPackageContainer);
		container.removeAllViews();
		List<String> moreSkus = qMan.getSkus();

		packageViews.clear();
		for (String sku : moreSkus) {
			if (QuestionPackage.exists(this, sku)) {
				QuestionPackage qPackage = new QuestionPackage(this, sku);
				MenuPackageView entry = new MenuPackageView(this);
				entry.init(qPackage);
				container.addView(entry);
				packageViews.put(sku, entry);
			}
		}
	}

	void complainOnSetup(String message) {
		alert(getResources().getString(R.string.no_playstore_access));

	}

	void complain(String message) {
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d(TAG, msg);
	}
}
