/*
 * Shows one player as a transparent button labelled with the short name, and keeps that player's
 * total score, round score, last guess and first-reader flag alongside it. setPlayer fills in the
 * names and flag, and turns the text to the highlight colour at once when the player is the first
 * reader. setAsActive and setAsInactive fade the text between the theme colour and the highlight
 * colour. Both fades use durations and delays read from resources in the constructor.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.britetia.socialgames.R;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Represents a player currently part of the in-game displays.
 */
public class PlayerInGame extends Button {
	
	private String mLongName;
	private String mShortName;
	private int mScore;
	/**
	 * Boxed, so it stays null until setLastGuess is called; the int fields start at zero.
	 */
	private Integer mLastGuess;
	private int mRoundScore;
	private boolean mIsFirstReader;
	private boolean isActive = false;
	
	private int duration;
	private int delayActive, delayInactive;

	public PlayerInGame(Context context) {
		super(context);
		
		setGravity(Gravity.CENTER);
		
		Resources res = getResources();
		// getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX below;
		// applying it as sp would scale it a second time.
		float textSize = res.getDimension(R.dimen.font_size_round_player_initials);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setTextColor(res.getColor(R.color.theme_main_color));
		setBackgroundColor(Color.TRANSPARENT);
		
		// These are cached once here so each colour fade reuses them instead of reading resources
		// again.
		duration = res.getInteger(R.integer.anim_dur_mark_player_txt);
		delayActive = res.getInteger(R.integer.anim_delay_mark_player_txt_active);
		delayInactive = res.getInteger(R.integer.anim_delay_mark_player_txt_inactive);
	}

	public String getLongName() {
		return mLongName;
	}

	public void setLongName(String mLongName) {
		this.mLongName = mLongName;
	}

	public String getShortName() {
		return mShortName;
	}

	public void setShortName(String mShortName) {
		this.mShortName = mShortName;
	}

	public int getScore() {
		return mScore;
	}

	public void setScore(int score) {
		this.mScore = score;
	}
	
	public void increaseScore() {
		this.mScore++;
	}
	
	public void increaseScore(int increment) {
		this.mScore += increment;
	}
	
	/**
	 * Autoboxes the int field, so the result is never null, unlike getLastGuess.
	 */
	public Integer getRoundScore() {
		return mRoundScore;
	}
	
	public void setRoundScore(int roundScore) {
		this.mRoundScore = roundScore;
	}

	public Integer getLastGuess() {
		return mLastGuess;
	}

	public void setLastGuess(Integer lastGuess) {
		this.mLastGuess = lastGuess;
	}
	
	public boolean isFirstReader() {
		return mIsFirstReader;
	}
	
	public void setIsFirstReader(boolean isFirstReader) {
		this.mIsFirstReader = isFirstReader;
	}
	
	public void setPlayer(String longName, String shortName, boolean isFirstReader) {
		mShortName = shortName;
		setText(mShortName);
		
		mLongName = longName;
		mIsFirstReader = isFirstReader;
		
		// Unlike setAsActive, this sets the highlight colour directly without a fade.
		if (isFirstReader) {
			isActive = true;
			setTextColor(getResources().getColor(R.color.third_text_color));
		}
	}

	/**
	 * The fade always starts from the theme colour, whatever colour the text shows now.
	 */
	public void setAsActive() {
		isActive = true;
		Integer colorFrom = getResources().getColor(R.color.theme_main_color);
		Integer colorTo = getResources().getColor(R.color.third_text_color);
		// Animates the "textColor" property by calling setTextColor(int) on this view each frame.
		ValueAnimator colorAnim = ObjectAnimator.ofInt(this,
	    	"textColor", colorFrom, colorTo);
		colorAnim.setDuration(duration);
		colorAnim.setStartDelay(delayActive);
		// ArgbEvaluator blends each colour channel separately. The default integer evaluator would
		// step through the packed ARGB value and flash unrelated colours.
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.start();
	}
	
	public void setAsInactive() {
		isActive = false;
		Integer colorFrom = getResources().getColor(R.color.third_text_color);
		Integer colorTo = getResources().getColor(R.color.theme_main_color);
		ValueAnimator colorAnim = ObjectAnimator.ofInt(this,
	    	"textColor", colorFrom, colorTo);
		colorAnim.setDuration(duration);
		// Uses its own delay, so the two fades can be timed differently when one player hands over
		// to another.
		colorAnim.setStartDelay(delayInactive);
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.start();
	}
	
}
