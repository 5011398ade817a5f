/*
 * Lets the players pick a game type and amount. It receives the player names and initials from the
 * input screen and passes them on to the reader screen, together with the chosen type value and
 * amount. GameTypeView widgets report choices through amountSelected. The activity keeps only the
 * latest selected view and refuses to continue until one has been chosen.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.views.GameTypeDelegate;
import com.britetia.socialgames.views.GameTypeView;

import java.util.ArrayList;

public class GameTypeActivity extends Activity implements GameTypeDelegate {

	/**
	 * Intent extra keys that later screens use to read the chosen type and amount.
	 */
	public static final String GAMETYPE = "com.britetia.letgames.GAMETYPE";
	public static final String GAMEAMOUNT = "com.britetia.letgames.GAMEAMOUNT";

	private GameTypeView mSelectedType;

	private int mGameAmount;

	private ArrayList<String> mPlayers;

	private ArrayList<String> mInitials;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_type);

		Intent i = getIntent();
		mPlayers = i
				.getStringArrayListExtra(PlayerInputActivity.PLAYERS);
		mInitials = i
				.getStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS);

		super.onCreate(savedInstanceState);
		SoundPoolHelper.getInstance().load(R.raw.new_round);
		SoundPoolHelper.getInstance().load(R.raw.settings);
	}

	public void showMenu(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, MenuActivity.class);
		startActivity(i);
	}

	public void goToNextActivity(View view) {

		if (gameOk()) {
			SoundPoolHelper.getInstance().playFromResId(R.raw.new_round);

			Intent i = new Intent(this, PresentReaderActivity.class);
			i.putStringArrayListExtra(PlayerInputActivity.PLAYERS, mPlayers);
			i.putStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS,
					mInitials);
			// The type travels as its int value, so receivers read it with getIntExtra rather than
			// as the enum.
			i.putExtra(GAMETYPE, mSelectedType.getGameType().getValue());
			i.putExtra(GAMEAMOUNT, mGameAmount);

			startActivity(i);
		} else {
			Resources res = getResources();
			alert(res.getString(R.string.dialog_choose_gametype_title),
					res.getString(R.string.dialog_choose_gametype_msg));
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

	@Override
	public synchronized void amountSelected(int amount, GameTypeView view) {
		mGameAmount = amount;

		if (mSelectedType != null) {
			if (mSelectedType.equals(view)) {
				return;
			} else {
				mSelectedType.close();
			}
		}

		mSelectedType = view;

	}

	/**
	 * Only the type is checked; a non-null selection means amountSelected has run, so mGameAmount
	 * has been set as well.
	 */
	private boolean gameOk() {
		return mSelectedType != null;
	}

}
