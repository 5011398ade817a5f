/*
 * Keeps the set of selected package SKUs and saves it to SharedPreferences as one comma-separated
 * string. The constructor loads that set and then makes sure the standard package exists, creating
 * it and selecting it on first run. getNextQuestion draws a question at random, weighted by
 * question count, across selected packages that are both activated and purchased, and passes the
 * draw to QuestionPackage.getQuestion. The context must be an Activity, because every preference
 * access casts it.
 */
package com.britetia.socialgames.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.britetia.socialgames.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class QuestionManager {
	
	private static final String PREF_KEY = "com.britetia.socialgames.QUESTION_MANAGER";
    /**
     * Key of the older string-set format, which loadData migrates and then removes.
     */
    private static String SELECTED = "com.britetia.socialgames.SELECTED_PACKAGES";
    /**
     * Key of the current comma-separated string format.
     */
    private static String SELECTED_PACKAGES = "com.britetia.socialgames.SELECTED_PACKAGES_STRING";
    
	protected Context mContext;
	protected HashSet<String> mSelectedPackages;
	
	public QuestionManager(Context context) {
		mContext = context;
		// Must come before checkSetup, which adds to the set that loadData creates.
		loadData();
		checkSetup();
	}
	
	public void checkSetup() {
		// The standard package is set up, marked purchased and selected only when no saved JSON
		// exists for it.
		if(!QuestionPackage.exists(mContext, getStdSku())) 	{
			QuestionPackage qPackage = new QuestionPackage(mContext, getStdSku());
			qPackage.initStandard(mContext.getResources().getString(R.string.standard_pk_name),
					                 mContext.getResources().getString(R.string.standard_pk_description));
			packageSelected(getStdSku());
		}
	}
	
	public List<String> getSkus() {
		return Arrays.asList(mContext.getResources().getStringArray(R.array.sku_package_ids));
	}
	
	public String getStdSku() {
		return mContext.getResources().getString(R.string.sku_std_package);
	}
	
	/**
	 * The set drops duplicate SKUs, and each change is saved at once.
	 */
	public void packageSelected(final String sku) {
		mSelectedPackages.add(sku);
		saveData();
	}
	
	public void packageDeselected(final String sku) {
		mSelectedPackages.remove(sku);
		saveData();
	}
	
	public Question getNextQuestion() {
		Question question = null;
		LinkedList<QuestionPackage> listOfPacks = new LinkedList<QuestionPackage>();
		
		int count = 0;
		// Each SKU is reloaded from preferences. A SKU with nothing saved keeps mIsActivated false
		// and is skipped.
		for(String sku : mSelectedPackages) {
			QuestionPackage toAdd = new QuestionPackage(mContext, sku);
			if(toAdd.isActivated()) {
				if(toAdd.isPurchased()) {
					listOfPacks.add(toAdd);
					count += toAdd.getNumOfQuestions();
				}
			}
		}
		// No eligible packages, or only empty ones, yield null.
		if(count == 0)
			return null;

		Random rand = new Random();
		// nextSeed is in 1..count, and each package takes its own range of it, counted from the
		// last package. With packages of 10 and 20, seeds 1..20 are the second package's 1..20
		// and seeds 21..30 the first package's 1..10: seed 25 is its seed 5.
		int nextSeed = rand.nextInt(count)+1;
		for(QuestionPackage qPackage : listOfPacks) {
			count -= qPackage.getNumOfQuestions();
			if(count < nextSeed) {
				question = qPackage.getQuestion(nextSeed - count);
				break;
			}
		}

		
		return question;

	}
	
	@SuppressLint("NewApi")
	private void saveData() {
		SharedPreferences sp = ((Activity)mContext).getSharedPreferences(
				PREF_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		
		// Stored as a comma separated list without the surrounding brackets
		String packages = mSelectedPackages.toString();
		// HashSet.toString joins entries with ", ", so loadData trims each part. An empty set
		// gives "[]" and is stored as "".
		packages = packages.substring(1, packages.length() - 1);
		
		spe.putString(SELECTED_PACKAGES, packages);
		spe.commit();
	}
	
	@SuppressLint("NewApi")
	private void loadData() {

		SharedPreferences sp = ((Activity)mContext).getSharedPreferences(
				PREF_KEY, Context.MODE_PRIVATE);
		
		// Migrate selection stored in the old string set format
		if (sp.contains(SELECTED)) {
			try {
				// Copies the stored set into a new HashSet before it is rewritten in the new
				// format.
				mSelectedPackages = new HashSet<String>(sp.getStringSet(SELECTED, new HashSet<String>()));

			
			// Update selection data
			SharedPreferences.Editor spe = sp.edit();
			String selected = mSelectedPackages.toString();
			spe.putString(SELECTED_PACKAGES, selected.substring(1, selected.length() - 1));
			spe.remove(SELECTED);
			spe.commit();	
			} catch (Exception e) {
				// If the old data cannot be read, it is dropped and the selection falls back to
				// whatever the new key holds.
				SharedPreferences.Editor spe = sp.edit();
				spe.remove(SELECTED);
				spe.commit();
			}
		} 
		
		// Also runs after a successful migration, rebuilding the set from the string just written.
		String packages = sp.getString(SELECTED_PACKAGES, "");
		
		// Checked first because splitting "" yields one empty element, which would become a bogus
		// SKU.
		if (!packages.equals("")) {
			String[] parts = packages.split(",");
			LinkedList<String> parts2 = new LinkedList<String>();
			for(int i = 0 ; i < parts.length; i++) {
				// Removes the space left by toString: "a, b" splits to "a" and " b", giving "a"
				// and "b".
				parts2.add(parts[i].trim());
			}
			
			mSelectedPackages = new HashSet<String>(parts2);
		} else {
			mSelectedPackages = new HashSet<String>();
		}
	}
}
