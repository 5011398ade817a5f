/*
 * Robolectric tests of the menu reached from a running game, and of the question-package store.
 * The menu test opens each entry, checks where it leads, and checks that continuing keeps the
 * current question. The store test deselects, buys and reselects the party package through
 * IabHelper, whose static pay flag decides whether launchPurchaseFlow declines or records the
 * purchase. Purchases and selections are saved in preferences, so a later game draws from the
 * bought package.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.britetia.socialgames.util.QuestionPackage;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu of the game screens, and the store. */
@RunWith(RobolectricTestRunner.class)
public class MenuStoreTest {
	private static final String PARTY = "socialgames.party";

	/**
	 * The pay flag is static and outlives a test, so it is reset after each test and later
	 * purchases are declined again.
	 */
	@After
	public void storeAnswersUnpaidAgain() {
		IabHelper.setPaysForTest(false);
	}

	/**
	 * Taps 'Meny' and builds the screen that tap started.
	 */
	private static MenuActivity menu(Activity from) {
		Play.tap(from, "Meny");
		return Play.next(from, MenuActivity.class);
	}

	@Test
	public void theMenuShowsRulesNewsStoreAndCancelsOrContinuesTheGame() {
		QuestionActivity game = Play.game("Poäng", false);
		String question = Play.text(game, R.id.questionTextView);

		MenuActivity menu = menu(game);
		Play.tap(menu, "Regler");
		RulesActivity rules = Play.next(menu, RulesActivity.class);
		// Rules load a bundled page; the shadow gives the last URL handed to the web view.
		assertEquals("file:///android_asset/rules.html", shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());
		Play.tap(rules, "Tillbaka");
		assertTrue(rules.isFinishing());
		Play.tap(menu, "Nyheter");
		NewsActivity news = Play.next(menu, NewsActivity.class);
		assertEquals("file:///android_asset/news.html", shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
		Play.tap(menu, "Butik");
		Play.next(menu, PlayStoreActivity.class);
		Play.tap(menu, "Fortsätt spelet");
		assertTrue(menu.isFinishing());
		// Continuing finishes the menu without drawing a new question.
		assertEquals(question, Play.text(game, R.id.questionTextView));

		menu = menu(game);
		Play.tap(menu, "Stäng");
		assertTrue(menu.isFinishing());

		menu = menu(game);
		Play.tap(menu, "Avbryt spelet");
		CancelGameActivity cancel = Play.next(menu, CancelGameActivity.class);
		Play.tap(cancel, "Avbryt spelet");
		assertEquals("Vill ni avsluta spelet och börja om?", Play.alert(AlertDialog.BUTTON_POSITIVE));
		// Confirming goes up to the parent activity, the player screen.
		assertEquals(PlayerInputActivity.class.getName(), NavUtils.getParentActivityName(cancel));
	}

	@Test
	public void packagesAreSelectedAndBoughtInTheStore() {
		PlayStoreActivity store = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
		LinearLayout packages = store.findViewById(R.id.menuPackageContainer);
		// Row 1 is the party package, titled 'Fest'.
		assertEquals(2, packages.getChildCount());
		assertEquals("Fest", ((TextView) packages.getChildAt(1).findViewById(R.id.menuPackageTitle)).getText().toString());
		Play.tap(store, "Vald");
		// With the first package deselected it offers 'Välj', and the unbought party package shows
		// its price and 'Köp'.
		assertEquals(Arrays.asList("Välj", "15,00 kr  Köp"), Arrays.asList(buttonText(packages, 0), buttonText(packages, 1)));
		Play.tap(store, "Välj");

		Play.tap(store, "15,00 kr  Köp");
		// With the pay flag false, the purchase is declined, the alert shows the error, and
		// nothing is recorded as bought.
		assertEquals("Error: Error purchasing: IabResult: Payment declined.", Play.alert(AlertDialog.BUTTON_NEUTRAL));
		assertFalse(new QuestionPackage(store, PARTY).isPurchased());

		IabHelper.setPaysForTest(true);
		Play.tap(store, "15,00 kr  Köp");
		assertTrue(new QuestionPackage(store, PARTY).isPurchased());
		// A paid purchase is recorded, and the row's selector icon shows.
		assertEquals(View.VISIBLE, packages.getChildAt(1).findViewById(R.id.packageSelectorIcon).getVisibility());
		Play.tap(store, "15,00 kr  Köp");
		Play.tap(store, "Vald");
		// After these taps only the party package is selected.
		assertEquals(Arrays.asList("Välj", "Vald"), Arrays.asList(buttonText(packages, 0), buttonText(packages, 1)));

		QuestionActivity game = Play.game("Poäng", false);
		// With the standard package deselected, the first question must come from the party
		// package's five.
		assertTrue(Arrays.asList("Vem av er dansar först på festen?", "Vad dricker läsaren helst på en fest?",
				"Vem av er håller det bästa talet?", "Vilken låt sjunger läsaren helst i karaoke?",
				"Vem av er stannar längst på festen?").contains(
				Play.text(game, R.id.questionTextView)));
	}

	private static String buttonText(LinearLayout packages, int row) {
		return ((TextView) packages.getChildAt(row).findViewById(R.id.menuPackageButton)).getText().toString();
	}
}
