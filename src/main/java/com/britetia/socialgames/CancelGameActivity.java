/*
 * Asks the player to confirm abandoning the current game. Backing out just finishes this screen,
 * while a confirmed "yes" navigates up to the parent activity declared for it. The settings sound
 * is loaded in onCreate so that later taps can play it.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;

import com.britetia.socialgames.util.SoundPoolHelper;

public class CancelGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cancel_game);
		SoundPoolHelper.getInstance().load(R.raw.settings);

	}

	public void goBack(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		finish();
	}

	/**
	 * Only shows the confirmation dialog; nothing is cancelled until its positive button calls
	 * cancelConfirmed.
	 */
	public void onClickOk(View view) {
		Resources res = getResources();
		alert(res.getString(R.string.start_new_game_confirm_title),
				res.getString(R.string.start_new_game_confirm_txt));
	}

	public void cancelConfirmed() {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		// Returns to the declared parent activity, clearing the activities above it in the same
		// task.
		NavUtils.navigateUpFromSameTask(this);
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
		// A null listener makes "no" simply dismiss the dialog, leaving this screen open.
		bld.setNegativeButton(R.string.dialog_no, null);
		bld.setPositiveButton(R.string.dialog_yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelConfirmed();
					}
				});

		bld.create().show();
	}

}
