/*
 * Keeps one purchasable question package's state as JSON in SharedPreferences. It is keyed by the
 * last dot-separated part of the SKU, which also names the package's SQLite database.
 * mQuestionUsage has one character per question, '*' while unused and '-' once asked. getQuestion
 * takes the first unused question at or after the requested position, wrapping to the start and
 * resetting when all are used. Every change is saved immediately.
 */
package com.britetia.socialgames.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.util.SkuDetails;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPackage {
	private static final String PREF_KEY = "com.britetia.letgames.QUESTION_PACKAGE";
	
	private static final String UNUSED_MARKER = "*";
	private static final String USED_MARKER = "-";

	private String mSku;
	private String mPersistentPackageId;
	private String mPrice;
	private String mTitle;
	private String mDescription;
	private StringBuffer mQuestionUsage;
	/**
	 * Equals the length of mQuestionUsage after initQuestionUsage.
	 */
	private int mNumOfQuestions;
	private boolean mIsActivated;
	private boolean mIsPurchased= false; 
	private boolean mIsStandard = false; 
	private Context mContext;
	
	/**
	 * If nothing is saved, the fields keep their defaults: false, null and 0.
	 */
	public QuestionPackage(Context context, String sku) {
		mContext = context;
		mSku = sku;
		mPersistentPackageId = getPersistentPackageId(mSku);
		loadData();
	}
	
	public static boolean exists(Context context, String sku) {
		SharedPreferences sp= ((Activity)context).getSharedPreferences(
				PREF_KEY, Context.MODE_PRIVATE);
		String json = sp.getString(getPersistentPackageId(sku), "");

		// A missing or blank entry counts as absent.
		return !json.trim().isEmpty();
	}
	

	/**
	 * Takes store details. It does not touch purchase or usage state.
	 */
	public void init(SkuDetails details) {
		mSku = details.getSku();
		mPersistentPackageId = getPersistentPackageId(mSku);
		mPrice = details.getPrice();
		String tempTitle = details.getTitle();
		int pos = tempTitle.indexOf(" (");
		
		// Cuts the title at the first " ": "Movies (Game)" becomes "Movies". The pos > 0 check
		// keeps a title that starts with " (" whole.
		if (pos > 0) 
			tempTitle = tempTitle.substring(0, pos);
		
		mTitle = tempTitle;
		mDescription = details.getDescription();
		saveData();
		
	}

	public void initStandard(String standardTitle, String standardDescription) {
		// Runs only when nothing is saved. The flags are set before setAsPurchased so its save
		// includes them.
		if (!loadData()) {
			mIsActivated = true;
			mTitle = standardTitle;
			mDescription = standardDescription;
			mIsStandard = true;
			setAsPurchased();
		}
	}
	
	/**
	 * "com.x.pack1" gives "pack1"; a SKU with no dot gives itself.
	 */
	private static String getPersistentPackageId(String sku) {
		String[] persistentPackageIdDetails = sku.split("\\.");
		// Last element represents packageId
		return persistentPackageIdDetails[persistentPackageIdDetails.length-1];
	}
	
	public boolean isActivated() {
		return mIsActivated;
	}
	
	public String getSku() {
		return mSku;
	}
	
	public String getPersistentPackageId() {
		return mPersistentPackageId;
	}
	
	public String getPrice() {
		return mPrice;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public boolean isPurchased() {
		return mIsPurchased;
	}
	
	public boolean isStandard() {
		return mIsStandard;
	}
	
	public int getNumOfQuestions() {
		return mNumOfQuestions;
	}
	
	
	public void setAsPurchased() {
		// Later calls do nothing, so the usage string is not reset again.
		if (!mIsPurchased) {
			mIsPurchased = true;
			initFromDb();
			saveData();
		}
	}
	
	public void setActivated(boolean newState) {
		mIsActivated = newState;
		saveData();
	}
	
	/**
	 * nextSeed is 1-based. With five questions and usage "-*-**", seed 1 gives qNo 0 and the first
	 * '*' from there is index 1, which is marked and fetched as row id 2. Seed 6 is clamped to
	 * index 4, and seed 0 returns null.
	 */
	public Question getQuestion(int nextSeed) {
		Question result = null;
		
		if (!mIsPurchased)
			return result;
		
		if (mNumOfQuestions < 1)
			return result;
		
		int qNo = nextSeed - 1;
		
		if (nextSeed > mNumOfQuestions) {
			// Safety check
			qNo = mNumOfQuestions - 1;
		}
		
		if (qNo < 0)
			return result;
		
		int startPos = qNo;
		qNo = mQuestionUsage.indexOf(UNUSED_MARKER, qNo);

		if (qNo < 0)
			qNo = mQuestionUsage.indexOf(UNUSED_MARKER);
		
		// All questions used: start over
		if (qNo < 0) {
			initQuestionUsage();
			// startPos is within 0 to mNumOfQuestions - 1, so after the reset the original
			// position is used.
			qNo = startPos;
		}
		
		mQuestionUsage.setCharAt(qNo, USED_MARKER.charAt(0));
		
		// The usage mark is stored before the database read.
		saveData();

		QuestionsDbAdapter dbAdapter = new QuestionsDbAdapter(mContext, mPersistentPackageId, 1); 

		dbAdapter.open();
		// Row ids are requested as position plus one.
		result = dbAdapter.getQuestionById(qNo+1);
		
		dbAdapter.CleanUp();
		
		return result;
	}
	
	private void initQuestionUsage() {
		char[] usage = new char[mNumOfQuestions];
		Arrays.fill(usage, UNUSED_MARKER.charAt(0));
		mQuestionUsage = new StringBuffer(new String(usage));
	}

	/**
	 * Keys match the field names read back by loadData, and a null usage string is stored as "".
	 * If put throws, the object built so far is still saved.
	 */
	private void saveData() {
		SharedPreferences sp = ((Activity)mContext).getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor spe = sp.edit();
		JSONObject o = new JSONObject();
		
		try {
			o.put("mIsActivated", mIsActivated);
			o.put("mSku", mSku);
			o.put("mPrice", mPrice);
			o.put("mTitle", mTitle);
			o.put("mDescription", mDescription);
			o.put("mIsPurchased", mIsPurchased);
			o.put("mIsStandard", mIsStandard);
			o.put("mQuestionUsage", mQuestionUsage != null ? mQuestionUsage.toString() : "");
			o.put("mNumOfQuestions", mNumOfQuestions);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		spe.putString(mPersistentPackageId, o.toString());
		spe.commit();
		
	}
	
	/**
	 * Returns false only when nothing is saved. Unparsable JSON is logged, leaves the fields
	 * unchanged and still returns true.
	 */
	private boolean loadData() {
		boolean result = true;
		
		SharedPreferences sp = ((Activity)mContext).getSharedPreferences(
				PREF_KEY, Context.MODE_PRIVATE);
		String json = sp.getString(mPersistentPackageId, "");
		
		if (json.trim().isEmpty()) { // Nothing saved
			result = false;
		} else {
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(json);
				mIsActivated = jsonObject.optBoolean("mIsActivated", false);
				mSku = jsonObject.optString("mSku", "");
				mPrice = jsonObject.optString("mPrice", "7");
				mTitle = jsonObject.optString("mTitle", "");
				mDescription = jsonObject.optString("mDescription", "");
				mIsPurchased = jsonObject.optBoolean("mIsPurchased", false);
				mIsStandard = jsonObject.optBoolean("mIsStandard", false);
				mQuestionUsage = new StringBuffer(jsonObject.optString("mQuestionUsage", ""));
				mNumOfQuestions = jsonObject.optInt("mNumOfQuestions", 0);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
		
		return result;
	}
	
	private void initFromDb() {
		
		QuestionsDbAdapter dbAdapter = new QuestionsDbAdapter(mContext, mPersistentPackageId, 1); 
		
		// Copies the bundled database when the helper reports it created or upgraded. The file is
		// then reopened to count rows, and every question is marked unused.
		dbAdapter.initializeDatabase();
		dbAdapter.close();

		dbAdapter.open();
		mNumOfQuestions = (int) dbAdapter.getCount();
		initQuestionUsage();
		
		dbAdapter.CleanUp();
	}
}
