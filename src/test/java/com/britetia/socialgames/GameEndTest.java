/*
 * Robolectric tests of when QuestionActivity ends a game, played through Play's helpers on
 * three-player games at their shortest amount. A points game ends only after a finished round
 * reaches the target, and a timed game ends after the round in which the clock reached zero.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QuestionActivity's count of points, time and cards, and the game's end when it runs out. */
@RunWith(RobolectricTestRunner.class)
public class GameEndTest {

	/**
	 * Taps 'Nästa' once and reports whether the result panel is now shown; a game that goes on
	 * starts the reader screen instead.
	 */
	private static boolean ended(QuestionActivity game) {
		Play.tap(game, "Nästa");
		return game.findViewById(R.id.gameResult).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aPointsGameEndsOnlyAfterARoundThatReachesThePoints() {
		QuestionActivity game = Play.game("Poäng", true);
		assertEquals("0 av 1 poäng", Play.text(game, R.id.viewIdentity));
		Play.round(game, 1, 2, 3);
		assertEquals(false, ended(game));
		assertNotNull(shadowOf(game).getNextStartedActivity());
		// Delivers the reader screen's result by hand so the next round can start.
		game.onActivityResult(QuestionActivity.PRESENT_READER, 0, null);
		Play.round(game, 1, 1, 2);
		// The count shows the leading score against the target, so a round can pass it.
		assertEquals("2 av 1 poäng", Play.text(game, R.id.viewIdentity));
		assertTrue(ended(game));
	}

	@Test
	public void aTimeGameCountsDownAndEndsAfterTheRoundWhereTimeRanOut() throws Exception {
		QuestionActivity game = Play.game("Tid", true);
		assertEquals(" 2:00", Play.text(game, R.id.viewIdentity));
		// A real sleep plus one idled second on the main looper lets the countdown tick; the
		// pattern accepts any second from 1:50 to 1:59.
		Thread.sleep(1100);
		Play.idle(1000);
		assertTrue(Play.text(game, R.id.viewIdentity), Play.text(game, R.id.viewIdentity).matches(" 1:5\\d"));

		Play.round(game, 1, 2);
		// Sets the clock to zero mid-round; the round still has to finish before the game ends.
		game.updateTime(0, 0);
		assertEquals(" 0:00", Play.text(game, R.id.viewIdentity));
		Play.round(game, 3);
		assertTrue(ended(game));
		// Once the game is over, no reader screen is started.
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
