/*
 * Robolectric tests that follow a game through the real screens: names on the player screen, a
 * game type, the reader screen, rounds, the result panel, leaving, and a game with no question
 * package selected. Most steps read the Intent the previous screen started and build the next
 * activity from it through Play, so the extras passed between screens (players, initials, type,
 * amount, next reader) are checked where they cross. Alerts are read and answered as they appear,
 * and sound playback is checked through Robolectric's SoundPool shadow.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.views.PlayerInputView;
import com.britetia.socialgames.views.PlayerProgressView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** A game from the player screen on, as players play it: players, game type, reader, rounds, end, leaving, and no package. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	@Test
	public void playersAreKeptAndTooFewGetAnAlert() {
		// Two names are below the minimum of three, so 'Nästa' only alerts and starts nothing.
		PlayerInputActivity players = Play.players("Anna", "Bo");
		Play.tap(players, "Nästa");
		assertEquals("Ni måste vara minst 3 spelare.", Play.alert(AlertDialog.BUTTON_NEUTRAL));
		assertNull(shadowOf(players).getNextStartedActivity());

		players = Play.players("Anna", "Bo", "Andreas");
		Play.tap(players, "Nästa");
		Intent next = shadowOf(players).getNextStartedActivity();
		assertEquals(Arrays.asList("Anna", "Bo", "Andreas"),
				next.getStringArrayListExtra(PlayerInputActivity.PLAYERS));
		// Initials are unique: 'Anna' takes 'An', so 'Andreas' gets 'Ad'.
		assertEquals(Arrays.asList("An", "Bo", "Ad"),
				next.getStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS));

		// A fresh player screen still shows the names entered earlier.
		players = Robolectric.buildActivity(PlayerInputActivity.class).setup().get();
		PlayerInputView third = players.findViewById(R.id.playerName3);
		assertEquals("Andreas", third.getName());
		// The position label is the view's first child.
		third.setPosition(4);
		assertEquals("4", ((TextView) third.getChildAt(0)).getText().toString());
	}

	@Test
	public void gameTypeMustBeChosenAndIsPassedOn() {
		PlayerInputActivity players = Play.players("Anna", "Bo", "Andreas");
		Play.tap(players, "Nästa");
		GameTypeActivity types = Play.next(players, GameTypeActivity.class);
		// With no type chosen, 'Nästa' only alerts.
		Play.tap(types, "Nästa");
		assertEquals("Tryck på en speltyp och välj hur långt spelet ska vara.",
				Play.alert(AlertDialog.BUTTON_NEUTRAL));
		assertNull(shadowOf(types).getNextStartedActivity());

		Play.tap(types, "Kort");
		Play.tap(types, "Nästa");
		Intent next = shadowOf(types).getNextStartedActivity();
		// Choosing 'Kort' passes type 2 with its default amount of 10.
		assertEquals(2, next.getIntExtra(GameTypeActivity.GAMETYPE, -1));
		assertEquals(10, next.getIntExtra(GameTypeActivity.GAMEAMOUNT, -1));
		assertEquals(3, next.getStringArrayListExtra(PlayerInputActivity.PLAYERS).size());
	}

	@Test
	public void readerIsPresentedAndNextStartsTheGameOrReturnsToIt() {
		Intent start = new Intent().putStringArrayListExtra(PlayerInputActivity.PLAYERS,
				new ArrayList<String>(Arrays.asList("Anna", "Bo", "Andreas")))
				.putStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS,
						new ArrayList<String>(Arrays.asList("An", "Bo", "Ad")))
				.putExtra(GameTypeActivity.GAMETYPE, 0).putExtra(GameTypeActivity.GAMEAMOUNT, 5);
		// Started with players and game settings, the screen presents the first player as reader.
		PresentReaderActivity reader = Robolectric.buildActivity(PresentReaderActivity.class, start)
				.setup().get();
		assertEquals("An", Play.text(reader, R.id.reader_initials));
		assertEquals("Anna läser frågan högt och väljer först.",
				Play.text(reader, R.id.reader));
		// From the start, 'Nästa' launches QuestionActivity with the amount passed on.
		Play.tap(reader, "Nästa");
		Intent game = shadowOf(reader).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(5, game.getIntExtra(GameTypeActivity.GAMEAMOUNT, -1));

		Intent between = new Intent().putExtra(QuestionActivity.NEXTREADER, "Bo")
				.putExtra(QuestionActivity.NEXTREADER_INITIALS, "Bo");
		// Opened between rounds with only the next reader, 'Nästa' finishes back to the running
		// game rather than starting a new one.
		reader = Robolectric.buildActivity(PresentReaderActivity.class, between).setup().get();
		Play.tap(reader, "Nästa");
		assertTrue(reader.isFinishing());
		assertNull(shadowOf(reader).getNextStartedActivity());
	}

	@Test
	public void aRoundIsPlayedInTurnAndScored() {
		// A points game at its default target of ten.
		QuestionActivity game = Play.game("Poäng", false);
		TextView question = game.findViewById(R.id.questionTextView);
		String first = question.getText().toString();
		assertFalse(first.isEmpty());
		for (int choice = 1; choice <= 3; choice++) {
			// The choice buttons have ids 1 to 3; each sits in a row whose second child holds the
			// answer text, which must not be blank.
			LinearLayout input = (LinearLayout) game.findViewById(choice).getParent();
			assertFalse(((TextView) input.getChildAt(1)).getText().toString().trim().isEmpty());
		}
		// Going on without a choice only alerts.
		Play.tap(game, "Nästa");
		assertEquals("Välj ett svar innan du går vidare.", Play.alert(AlertDialog.BUTTON_NEUTRAL));

		// Anna reads and picks 1, Andreas matches her and Bo picks 2: Andreas gets 2 for the match
		// and Anna 1 as reader, giving [1, 2, 0], and the count shows the top score of 2.
		Play.round(game, 1, 1, 2);
		PlayerProgressView progress = game.findViewById(R.id.playerProgress);
		int[] scores = new int[3];
		for (int i = 0; i < 3; i++) {
			scores[i] = progress.getPlayersInGame().get(i).getScore();
		}
		assertEquals("[1, 2, 0]", Arrays.toString(scores));
		assertEquals("2 av 10 poäng", Play.text(game, R.id.viewIdentity));

		// The reader passes to the second player, Andreas.
		Play.tap(game, "Nästa");
		Intent reader = shadowOf(game).getNextStartedActivity();
		assertEquals("Andreas", reader.getStringExtra(QuestionActivity.NEXTREADER));
		// Returning from the reader screen draws a new question.
		shadowOf(game).receiveResult(reader, 0, null);
		assertNotEquals(first, question.getText().toString());
	}

	@Test
	public void theGameEndsWithItsWinnersWhenTheCardsRunOut() {
		// 'Kort' at its shortest gives a game of one card.
		QuestionActivity game = Play.game("Kort", true);
		assertEquals("1 av 1 kort", Play.text(game, R.id.viewIdentity));
		Play.round(game, 1, 1, 2);
		Play.tap(game, "Nästa");
		// After the last card no reader screen starts; the result panel shows instead.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(View.VISIBLE, game.findViewById(R.id.gameResult).getVisibility());
		assertEquals("Vinnaren är", Play.text(game, R.id.resultWinnerText));
		LinearLayout winners = game.findViewById(R.id.gameResultWinners);
		assertEquals(1, winners.getChildCount());
		// Andreas holds the top score of 2 and is the only winner.
		assertEquals("Andreas vann med 2 poäng",
				((TextView) winners.getChildAt(0).findViewById(R.id.resultPlayerMessage)).getText().toString());
		// 'Nästa' on the result panel asks whether to restart.
		Play.tap(game, "Nästa");
		assertEquals("Vill ni avsluta spelet och börja om?", Play.alert(AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void leavingAGameAsksFirstThenGoesUpToThePlayers() {
		QuestionActivity game = Play.game("Poäng", false);
		// Back asks first; the negative button keeps the game open.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Vill ni avsluta spelet och börja om?", Play.alert(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowSoundPool sounds = shadowOf(SoundPoolHelper.getInstance());
		// Marks the settings sound as loaded in the shadow pool before the confirmation plays it.
		sounds.notifyResourceLoaded(R.raw.settings, true);
		Play.alert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(sounds.wasResourcePlayed(R.raw.settings));
		// Robolectric has no task to go up through; the way up is the parent the manifest gives.
		assertEquals(PlayerInputActivity.class.getName(), NavUtils.getParentActivityName(game));
	}

	@Test
	public void withNoPackageSelectedTheGameAsksForOneAndOpensTheStore() {
		PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
		// Tapping 'Vald' on the store's first package deselects it, leaving no package selected.
		Play.tap(store, "Vald");
		QuestionActivity game = Play.game("Poäng", false);
		// Dismisses the alert already up when the game opens, so the alert read after the round is
		// the later one.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Play.round(game, 1, 1, 1);
		assertEquals("Inget frågepaket är valt. Välj minst ett i butiken.", Play.alert(AlertDialog.BUTTON_NEUTRAL));
		// The alert's button opens the store with startActivityForResult.
		assertEquals(PlayStoreActivity.class.getName(),
				shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
