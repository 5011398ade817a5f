/*
 * Panel listing one round's result on the theme's second color. For a number round, initWithAnswer
 * shows the answer and a more or less label, and addPlayer with an int guess adds
 * RoundResultPlayerLine rows. For a choice round, initWithChoice puts the first reader's
 * GameResultPlayerLine in the answer line, and addPlayer with a String guess adds further such
 * rows. Both init methods clear the list, so they must come before a round's addPlayer calls.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britetia.socialgames.R;

public class RoundResultView extends LinearLayout {
	private TextView mAnswer, mMoreOrLess;
	private LinearLayout mPlayerList, mAnswerLine;
	private ScrollView mPlayerListScrollView;

	public RoundResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.theme_second_color));

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.view_round_result, this, true);

	    this.mAnswerLine= (LinearLayout) findViewById(R.id.roundResultAnswerLine);
	    this.mAnswer = (TextView) findViewById(R.id.roundResultAnswer);
	    this.mMoreOrLess = (TextView) findViewById(R.id.roundResultMoreOrLess);
	    this.mPlayerList = (LinearLayout) findViewById(R.id.roundResultPlayerList);
	    this.mPlayerListScrollView = (ScrollView) findViewById(R.id.roundResultPlayerListScrollView);
	}

	public void initWithAnswer(int answer, boolean isMore) {
		this.mAnswer.setText(Integer.toString(answer));
		Resources res = getResources();
		String s = isMore ? res.getString(R.string.more) : res.getString(R.string.less);
		this.mMoreOrLess.setText(s);
		clearPlayerList();
	}

	/**
	 * comparedToAnswer goes to the row unchanged, and the row turns it into an icon level.
	 */
	public void addPlayer(String longName, int guess, int comparedToAnswer) {
		RoundResultPlayerLine playerView = new RoundResultPlayerLine(getContext());
		playerView.init(longName, guess, comparedToAnswer);
		this.mPlayerList.addView(playerView);
	}

	/**
	 * true marks the reader's row and false the other players' rows in addPlayer; any earlier
	 * content of the answer line is replaced.
	 */
	public void initWithChoice(String winningChoice, PlayerInGame firstReader) {
		GameResultPlayerLine playerView = new GameResultPlayerLine(getContext());
		playerView.init(true, firstReader.getLongName(), winningChoice, firstReader.getRoundScore());
		this.mAnswerLine.removeAllViews();
		this.mAnswerLine.addView(playerView);
		clearPlayerList();
	}

	public void addPlayer(String longName, String guess, int score) {
		GameResultPlayerLine playerView = new GameResultPlayerLine(getContext());
		playerView.init(false, longName, guess, score);
		this.mPlayerList.addView(playerView);
	}

	public void clearPlayerList() {
		// Scrolling back to the top keeps the next round's list from opening at the old scroll
		// position.
		this.mPlayerListScrollView.scrollTo(0, 0);
		this.mPlayerList.removeAllViews();
	}
}
