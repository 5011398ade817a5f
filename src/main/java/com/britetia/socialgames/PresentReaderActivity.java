/*
 * Shows which player must read aloud next, with their initials on a button. When started from the
 * game-type screen, it takes the full game setup from the intent, names the first player, and
 * forwards the setup to QuestionActivity on continue. When started with a NEXTREADER extra, it
 * only displays that reader and finishes on continue, returning to the caller.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britetia.socialgames.util.GameType;
import com.britetia.socialgames.util.SoundPoolHelper;

import java.util.ArrayList;

public class PresentReaderActivity extends Activity {

	/**
	 * True when a next reader was supplied, meaning this screen is a pause between questions
	 * rather than the start of the game.
	 */
	private boolean returnOnNext = false;


	private ArrayList<String> mPlayers;


	private ArrayList<String> mInitials;

	private int mGameType;
	private int mGameAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_present_reader);

		// Which reader is next?
		Button reader_initials = (Button) findViewById(R.id.reader_initials);
		TextView reader = (TextView) findViewById(R.id.reader);

		Intent i = getIntent();
		
		String nextReader = i.getStringExtra(QuestionActivity.NEXTREADER);
		
		String nextReaderInitials = i
				.getStringExtra(QuestionActivity.NEXTREADER_INITIALS);
		
		// A missing NEXTREADER marks game start. The first entries of both lists are paired, since
		// names and initials arrive in the same order.
		if (nextReader == null) {
			// game init
			mPlayers = i
					.getStringArrayListExtra(PlayerInputActivity.PLAYERS);
			mInitials = i
					.getStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS);
			mGameType = i.getIntExtra(GameTypeActivity.GAMETYPE,
					GameType.UNKNOWN.getValue());

			// -1 marks a missing amount and is forwarded unchanged.
			mGameAmount = i.getIntExtra(GameTypeActivity.GAMEAMOUNT,
					-1);
			nextReader = mPlayers.get(0);
			nextReaderInitials = mInitials.get(0);
		} else {
			returnOnNext = true;
		}
		
		reader_initials.setText(nextReaderInitials);

		Resources res = getResources();

		// The reader's name fills the placeholder in the must_read_aloud string.
		nextReader = String.format(res.getString(R.string.must_read_aloud),
				nextReader);
		reader.setText(nextReader);
		
		SoundPoolHelper.getInstance().load(R.raw.settings);
		SoundPoolHelper.getInstance().load(R.raw.forward2);
	}

	public void showMenu(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, MenuActivity.class);
		startActivity(i);
	}

	public void goToNextActivity(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.forward2);

		// In the between-questions case the setup fields were never read, so finishing is the only
		// path that doesn't use them.
		if (returnOnNext) {
			finish();
		} else {
			Intent i = new Intent(this, QuestionActivity.class);
			i.putStringArrayListExtra(PlayerInputActivity.PLAYERS, mPlayers);
			i.putStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS,
					mInitials);
			i.putExtra(GameTypeActivity.GAMETYPE, mGameType);
			i.putExtra(GameTypeActivity.GAMEAMOUNT, mGameAmount);
			
			startActivity(i);
		}
	}
}
