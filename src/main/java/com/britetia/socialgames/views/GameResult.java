/*
 * A results panel that files each player's line under either the winners or the other scores, and
 * keeps the winners heading in step with how many winners were added.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;

public class GameResult extends LinearLayout {
	private TextView mResultWinnerText;
	private LinearLayout mGameResultWinners;
	private LinearLayout mGameResultOtherScores;
	private int countwinners = 0;

	public GameResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_game_result, this, true);
		mResultWinnerText = (TextView) findViewById(R.id.resultWinnerText);
		mGameResultWinners = (LinearLayout) findViewById(R.id.gameResultWinners);
		mGameResultOtherScores = (LinearLayout) findViewById(R.id.gameResultOtherScores);
	}

	/**
	 * The heading takes the singular form for the first winner and the plural form for the second.
	 * From the third on it is left as is, since quantity 2 already selected the plural text.
	 * countwinners is never reset.
	 */
	public void addPlayer(String shortName, String longName, int points, boolean isWinner) {
		GameResultPlayerLine playerView = new GameResultPlayerLine(getContext());
		playerView.init(shortName, longName, points, isWinner);
		if (isWinner) {
			mGameResultWinners.addView(playerView);
			countwinners++;
			String text;
			if (countwinners == 1) {
				text = getResources().getQuantityString(R.plurals.present_winners, 1);
				mResultWinnerText.setText(text);
			}
			if (countwinners == 2) {
				text = getResources().getQuantityString(R.plurals.present_winners, 2);
				mResultWinnerText.setText(text);
			}
		} else {
			mGameResultOtherScores.addView(playerView);
		}
	}
}
