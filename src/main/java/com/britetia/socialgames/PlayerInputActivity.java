/*
 * Collects up to eight player names and remembers them in the activity's private preferences,
 * keyed by field index. It then starts the game-type screen once enough names are present. On
 * creation, saved names are reloaded and packed into the first fields in order. On continue,
 * storePlayers rebuilds mPlayers and the saved names before playersOk checks the count against
 * min_num_players.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.util.TextTool;
import com.britetia.socialgames.views.PlayerInputView;

import java.util.ArrayList;

public class PlayerInputActivity extends Activity {

	// Input is sent to next intent as array
	public static final String PLAYERS = "com.britetia.letgames.PLAYERS";
	public static final String PLAYERS_INITIALS = "com.britetia.letgames.PLAYERS_INITIALS";

	private ArrayList<String> mPlayers = new ArrayList<String>();
	/**
	 * The order of these ids fixes both the player order and the preference keys "0" to "7".
	 */
	private int[] ids = { R.id.playerName1, R.id.playerName2, R.id.playerName3,
			R.id.playerName4, R.id.playerName5, R.id.playerName6,
			R.id.playerName7, R.id.playerName8 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_player_input);

		// get saved players
		SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
		int count = 0;
		// Saved names fill fields by a separate counter, so gaps close up. For example, with only
		// keys "0" and "3" saved, the names land in the first and second fields.
		for (int i = 0; i < ids.length; i++) {
			String name = sharedPref.getString(Integer.toString(i), null);

			if (name != null) {
				PlayerInputView field = (PlayerInputView) findViewById(ids[count]);
				field.setName(name);
				count++;
			}
		}

		SoundPoolHelper.getInstance().load(R.raw.forward2);
		SoundPoolHelper.getInstance().load(R.raw.settings);
	}

	public void showMenu(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, MenuActivity.class);
		startActivity(i);
	}

	/**
	 * Names are saved before the count check, so they are remembered even when there are too few
	 * to continue.
	 */
	public void goToNextActivity(View view) {

		storePlayers();

		if (playersOk()) {
			SoundPoolHelper.getInstance().playFromResId(R.raw.forward2);

			Intent i = new Intent(this, GameTypeActivity.class);
			i.putStringArrayListExtra(PLAYERS, mPlayers);
			// Initials come from the cleaned names, in the same order as mPlayers.
			ArrayList<String> initials = TextTool.decideShortNames(mPlayers);
			i.putStringArrayListExtra(PLAYERS_INITIALS, initials);

			startActivity(i);
		} else {
			Resources res = getResources();
			// The message string takes the minimum player count as its format argument.
			String msg = String.format(
					res.getString(R.string.dialog_too_few_players_msg),
					res.getInteger(R.integer.min_num_players));
			alert(res.getString(R.string.dialog_too_few_players_title), msg);
		}
	}

	/**
	 * Generate an alert dialog and prompt user with title and message
	 * 
	 * @param title
	 *            title of the dialog
	 * @param message
	 *            the message
	 */
	void alert(String title, String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setTitle(title);
		bld.setMessage(message);
		bld.setNeutralButton(getResources().getString(R.string.dialog_ok), null);
		bld.create().show();
	}

	private void storePlayers() {
		// We need an Editor object to make preference changes.
		// All objects are from android.context.Context
		SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		mPlayers.clear();

		// Collect the valid player names and remember them
		for (int i = 0; i < ids.length; i++) {
			PlayerInputView field = (PlayerInputView) findViewById(ids[i]);
			// Trims the ends and collapses runs of two or more spaces into one, so "  Ann   Lee "
			// becomes "Ann Lee".
			String name = field.getName().trim().replaceAll("  +", " ");

			if (validatePlayer(name)) {
				mPlayers.add(name);
				editor.putString(Integer.toString(i), name);
			} else {
				// Putting null removes the key, so an emptied field also clears its saved name.
				editor.putString(Integer.toString(i), null);
			}
		}

		// Commit the edits!
		editor.commit();
	}

	private boolean validatePlayer(String name) {
		// Rejects empty and whitespace-only names.
		return !name.trim().isEmpty();
	}

	private boolean playersOk() {
		return mPlayers.size() >= getResources().getInteger(
				R.integer.min_num_players);
	}

}
