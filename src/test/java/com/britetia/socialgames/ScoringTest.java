package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.britetia.socialgames.util.Question;
import com.britetia.socialgames.views.PlayerInGame;
import com.britetia.socialgames.views.PlayerProgressView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PlayerProgressView's rules for scoring a round with choices and a round with a number. */
@RunWith(RobolectricTestRunner.class)
public class ScoringTest {

	/** The progress view of a game of four players. */
	private static PlayerProgressView progress() {
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("Anna", "Bo", "Cia", "Dan"));
		Intent intent = new Intent().putStringArrayListExtra(PlayerInputActivity.PLAYERS, names)
				.putStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS, names)
				.putExtra(GameTypeActivity.GAMETYPE, 0).putExtra(GameTypeActivity.GAMEAMOUNT, 30);
		QuestionActivity game = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
		return game.findViewById(R.id.playerProgress);
	}

	/** Each player guesses in turn, the reader first; the scores after the round follow. */
	private static String round(PlayerProgressView progress, Runnable result, int... guesses) {
		for (int i = 0; i < guesses.length; i++) {
			progress.storeGuess(guesses[i]);
			if (i < guesses.length - 1) {
				progress.next();
			}
		}
		result.run();
		Play.idle(0);
		StringBuilder scores = new StringBuilder();
		for (PlayerInGame player : progress.getPlayersInGame()) {
			scores.append(player.getScore()).append(' ');
		}
		return scores.toString().trim();
	}

	@Test
	public void choiceRoundsGiveTwoPerMatchAndTheReaderOnePerMatch() {
		final PlayerProgressView progress = progress();
		final Question question = new Question(1, "?", "a", "b", "c");
		Runnable score = new Runnable() {
			public void run() {
				progress.prepareRoundResultWithChoices(question);
			}
		};
		assertEquals("2 2 0 2", round(progress, score, 3, 3, 1, 3));
		// Bo reads the second round, and the turn goes Bo, Cia, Dan, Anna; nobody matches Bo.
		progress.next();
		assertEquals("2 2 0 2", round(progress, score, 1, 2, 3, 3));
	}

	private static String numberRound(final boolean more, int... guesses) {
		final PlayerProgressView progress = progress();
		return round(progress, new Runnable() {
			public void run() {
				progress.prepareRoundResultWithAnswer(more, 10);
			}
		}, guesses);
	}

	@Test
	public void numberRoundsScoreExactOrElseTheNearestOnTheChosenSide() {
		assertEquals("0 1 1 0", numberRound(true, 7, 12, 12, 15));
		assertEquals("1 0 0 0", numberRound(false, 7, 12, 12, 15));
		assertEquals("0 0 0 1", numberRound(true, 9, 11, 12, 10));
		assertEquals("0 0 0 0", numberRound(false, 11, 12, 13, 14));
	}
}
