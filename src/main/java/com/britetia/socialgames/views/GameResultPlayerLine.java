/*
 * One row of a result list: a button-styled badge and a message whose highlighted part is marked
 * with ## tokens and turned into a coloured span by TextTool. The two init variants serve final
 * scores and single-round answers.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;
import com.britetia.socialgames.util.TextTool;

public class GameResultPlayerLine extends LinearLayout {
	private Button mInitialsView;
	private TextView mPlayerResultView;

	public GameResultPlayerLine(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_game_result_player_line, this, true);
		mInitialsView = (Button) findViewById(R.id.resultPlayerInitials);
		mPlayerResultView = (TextView) findViewById(R.id.resultPlayerMessage);
	}

	public void init(String shortName, String longName, int points, boolean isWinner) {
		Resources res = getResources();
		mInitialsView.setText(shortName);

		String val;
		// Wrapping the score in tokens lets setSpanBetweenTokens colour only the number and strip
		// the markers. For example, points 3 gives "##3##", shown as a coloured "3". points also
		// picks the plural form.
		String score = "##" + points + "##";
		if (isWinner) {
			val = res.getQuantityString(R.plurals.winner_score, points, longName, score);
		} else {
			val = res.getQuantityString(R.plurals.result_score, points, longName, score);
		}
		mPlayerResultView.setText(TextTool.setSpanBetweenTokens(val, "##", new ForegroundColorSpan(res.getColor(R.color.theme_main_color))));
	}

	public void init(boolean isFirstReader, String longName, String guess, int points) {
		Resources res = getResources();
		// In the round variant the badge shows the points instead of a short name.
		mInitialsView.setText(Integer.toString(points));
		String val;
		if (isFirstReader) {
			val = res.getString(R.string.round_answer_chosen);
		} else {
			val = res.getString(R.string.round_answer_guessed);
		}
		val = String.format(val, longName, "##" + guess + "##");
		mPlayerResultView.setText(TextTool.setSpanBetweenTokens(val, "##", new ForegroundColorSpan(res.getColor(R.color.theme_main_color))));
	}
}
