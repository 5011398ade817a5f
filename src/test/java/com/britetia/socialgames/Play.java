package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britetia.socialgames.views.PlayerInputView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the screens as a player does: typing names, tapping texts and buttons, answering alerts. */
final class Play {
	static final int[] NAME_FIELDS = { R.id.playerName1, R.id.playerName2, R.id.playerName3,
			R.id.playerName4, R.id.playerName5, R.id.playerName6, R.id.playerName7, R.id.playerName8 };

	static PlayerInputActivity players(String... names) {
		PlayerInputActivity activity = Robolectric.buildActivity(PlayerInputActivity.class).setup().get();
		for (int i = 0; i < names.length; i++) {
			PlayerInputView field = activity.findViewById(NAME_FIELDS[i]);
			((EditText) field.getChildAt(1)).setText(names[i]);
		}
		return activity;
	}

	/** Starts a game of three players from the player screen: the given type, its default or its shortest amount. */
	static QuestionActivity game(String type, boolean shortest) {
		PlayerInputActivity players = players("Anna", "Andreas", "Bo");
		tap(players, "Nästa");
		GameTypeActivity types = next(players, GameTypeActivity.class);
		tap(types, type);
		if (shortest) {
			View frame = (View) find(types.getWindow().getDecorView(), type).getParent().getParent();
			frame.findViewById(R.id.gameTypeQuantity).scrollTo(0, 0);
			idle(300);
		}
		tap(types, "Nästa");
		PresentReaderActivity reader = next(types, PresentReaderActivity.class);
		tap(reader, "Nästa");
		QuestionActivity game = next(reader, QuestionActivity.class);
		idle(0);
		return game;
	}

	/** Each player in turn taps the choice given for them, then Next. */
	static void round(QuestionActivity game, int... choices) {
		for (int choice : choices) {
			game.findViewById(choice).performClick();
			tap(game, "Nästa");
		}
	}

	/** The text that the view with this id shows. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the first view showing exactly this text. */
	static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
		idle(0);
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
				&& view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Opens the screen that the given one started, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The alert on screen: its message, after which it is answered with the given button. */
	static String alert(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no alert", dialog);
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		idle(0);
		return message;
	}
}
