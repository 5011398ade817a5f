/*
 * Creates the shared sound pool helper when the application object is constructed and disposes of
 * it in onTerminate.
 */
package com.britetia.socialgames;

import android.app.Application;

import com.britetia.socialgames.util.SoundPoolHelper;

public class SocialGamesApplication extends Application {

	public SocialGamesApplication() {
		super(); 
		SoundPoolHelper.initInstance(4, this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		SoundPoolHelper.dispose();
	}
}
