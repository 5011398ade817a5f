/*
 * Robolectric tests of QuestionManager and QuestionPackage against a bare activity's shared
 * preferences. They check that the standard package starts owned and selected, and that the party
 * package yields questions only once it is selected, bought and activated. They also check that a
 * selection saved as a string set is moved to a string key, that draws skip used questions until
 * all eight standard ones are used, and that with both packages any of their thirteen questions
 * can come first.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.britetia.socialgames.util.Question;
import com.britetia.socialgames.util.QuestionManager;
import com.britetia.socialgames.util.QuestionPackage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QuestionManager's selection and drawing, and QuestionPackage's saved state and usage. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
	private static final String STANDARD = "socialgames.standard";
	private static final String PARTY = "socialgames.party";

	/**
	 * Robolectric gives each test fresh preferences, so each test starts from the default
	 * selection.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void theStandardPackageIsOwnedAndSelectedFromTheStartAndTheSelectionIsKept() {
		QuestionManager manager = new QuestionManager(activity);
		QuestionPackage standard = new QuestionPackage(activity, STANDARD);
		assertTrue(standard.isPurchased() && standard.isActivated() && standard.isStandard());
		assertEquals(8, standard.getNumOfQuestions());
		assertNotNull(manager.getNextQuestion());

		manager.packageDeselected(STANDARD);
		manager.packageSelected(PARTY);
		// The selection is saved, so a new manager sees it; party is not bought yet, so nothing
		// can be drawn.
		assertNull(new QuestionManager(activity).getNextQuestion());

		QuestionPackage party = new QuestionPackage(activity, PARTY);
		party.setAsPurchased();
		// Bought but not activated still yields no question.
		assertNull(new QuestionManager(activity).getNextQuestion());
		party.setActivated(true);
		QuestionPackage saved = new QuestionPackage(activity, PARTY);
		assertTrue(saved.isPurchased() && saved.isActivated());
		assertEquals(5, saved.getNumOfQuestions());
		assertNotNull(new QuestionManager(activity).getNextQuestion());
	}

	@Test
	public void aSelectionInTheOldStringSetFormatIsMigrated() {
		SharedPreferences prefs = activity.getSharedPreferences(
				"com.britetia.socialgames.QUESTION_MANAGER", Context.MODE_PRIVATE);
		// A selection saved under the old key as a string set.
		prefs.edit().putStringSet("com.britetia.socialgames.SELECTED_PACKAGES",
				Collections.singleton(PARTY)).commit();
		new QuestionManager(activity);
		assertFalse(prefs.contains("com.britetia.socialgames.SELECTED_PACKAGES"));
		String selected = prefs.getString("com.britetia.socialgames.SELECTED_PACKAGES_STRING", "");
		// The migrated selection keeps party and adds standard.
		assertTrue(selected, selected.contains(PARTY) && selected.contains(STANDARD));
	}

	@Test
	public void questionsAreDrawnUnusedUntilAllHaveBeenUsed() {
		QuestionManager manager = new QuestionManager(activity);
		Set<Integer> drawn = new HashSet<Integer>();
		// Eight draws give the eight standard questions once each; a ninth draw still returns a
		// question after all have been used.
		for (int i = 0; i < 8; i++) {
			Question question = manager.getNextQuestion();
			assertTrue(question.hasChoices());
			drawn.add(question.getId());
		}
		assertEquals(8, drawn.size());
		assertNotNull(manager.getNextQuestion());
		assertNull(new QuestionPackage(activity, PARTY).getQuestion(1));
	}

	@Test
	public void anyQuestionOfTwoPackagesCanBeDrawnFirst() {
		QuestionManager manager = new QuestionManager(activity);
		manager.packageSelected(PARTY);
		QuestionPackage party = new QuestionPackage(activity, PARTY);
		party.setAsPurchased();
		party.setActivated(true);
		SharedPreferences saved = activity.getSharedPreferences(
				"com.britetia.letgames.QUESTION_PACKAGE", Context.MODE_PRIVATE);
		// A snapshot of the usage preferences before any draw, written back before every draw so
		// each draw starts with all questions unused.
		Map<String, ?> unused = saved.getAll();
		// Each draw starts from all questions unused; 300 of them leave one of 13 out only by a
		// chance below one in a billion.
		Set<String> first = new HashSet<String>();
		for (int i = 0; i < 300; i++) {
			SharedPreferences.Editor reset = saved.edit();
			for (Map.Entry<String, ?> entry : unused.entrySet()) {
				reset.putString(entry.getKey(), (String) entry.getValue());
			}
			reset.commit();
			first.add(manager.getNextQuestion().getQuestion());
		}
		// 8 standard plus 5 party questions.
		assertEquals(13, first.size());
	}
}
