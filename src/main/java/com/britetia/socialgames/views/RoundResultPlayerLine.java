/*
 * A single row of the number round result, made of an icon and a text inflated into a horizontal
 * line, which init fills with the player's long name and guess.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;
import com.britetia.socialgames.util.TextTool;

public class RoundResultPlayerLine extends LinearLayout {
	private ImageView mIconView;
	private TextView mPlayerGuessView;

	public RoundResultPlayerLine(Context context) {
		super(context);
		setOrientation(HORIZONTAL);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.view_round_result_player_line, this, true);
	    this.mIconView = (ImageView) findViewById(R.id.resultIcon);
	    this.mPlayerGuessView = (TextView) findViewById(R.id.resultPlayerGuess);
	}

	public void init(String longName, int guess, int comparedToAnswer) {
		// comparedToAnswer is -1, 0 or 1 from RoundResultView's callers and becomes drawable level
		// 0, 1 or 2.
		this.mIconView.getDrawable().setLevel(comparedToAnswer + 1);

		Resources res = getResources();
		// The guess is wrapped in ## tokens, and TextTool.setSpanBetweenTokens gets that token
		// with a color span in the theme main color.
		String val = String.format(res.getString(R.string.round_answer_guessed), longName, "##"+guess+"##");

		this.mPlayerGuessView.setText(TextTool.setSpanBetweenTokens(val, "##", new ForegroundColorSpan(res.getColor(R.color.theme_main_color))));
	}

	public void init(String longName, String guess, int score) {
		
	}
}
