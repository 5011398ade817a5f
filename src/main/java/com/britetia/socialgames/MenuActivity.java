/*
 * Shows the in-game menu and opens the rules, store, news and cancel-game screens on top of
 * itself, each with the settings sound. goBack and onClickRestore both just finish, returning to
 * whichever screen opened the menu.
 */
package com.britetia.socialgames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.britetia.socialgames.util.SoundPoolHelper;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_menu);
		SoundPoolHelper.getInstance().load(R.raw.forward2);
		SoundPoolHelper.getInstance().load(R.raw.settings);

	}

	public void goBack(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		finish();
	}

	public void onClickRules(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, RulesActivity.class);
		startActivity(i);
	}

	public void onClickStore(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, PlayStoreActivity.class);
		startActivity(i);
	}

	/**
	 * Behaves like goBack: closing the menu resumes the screen below it.
	 */
	public void onClickRestore(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		finish();
	}

	public void onClickNews(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, NewsActivity.class);
		startActivity(i);
	}
	
	/**
	 * Ending a game goes through the confirmation dialog in CancelGameActivity rather than
	 * happening here.
	 */
	public void onClickCancel(View view) {
		SoundPoolHelper.getInstance().playFromResId(R.raw.settings);

		Intent i = new Intent(this, CancelGameActivity.class);
		startActivity(i);
	}
}
