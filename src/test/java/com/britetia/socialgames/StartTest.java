/*
 * Checks the start the way the system reaches it: the Application Robolectric creates is the app's
 * own and has the sound pool ready. The launcher is found from the package's launch intent rather
 * than named, and it shows all eight player name fields. The window is then drawn to a PNG under
 * target as a snapshot, and the test checks only that the file is not empty.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.views.PlayerInputView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher, opened through the manifest's Application. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensThePlayerScreenWithTheSoundPoolReady() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof SocialGamesApplication);
		assertNotNull(SoundPoolHelper.getInstance());

		// Resolved from the manifest, so a change of launcher activity is still covered.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		for (int id : Play.NAME_FIELDS) {
			assertTrue(activity.findViewById(id) instanceof PlayerInputView);
		}

		View root = activity.getWindow().getDecorView();
		// Needs a laid-out decor view; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(png.length() > 0);
	}
}
