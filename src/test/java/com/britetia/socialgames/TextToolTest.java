/*
 * Robolectric tests of TextTool's unique initials for player names and of marking the text between
 * two tokens with a span.
 */
package com.britetia.socialgames;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.britetia.socialgames.util.TextTool;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TextTool's short names and its marking of text between tokens. */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

	@Test
	public void shortNamesAreUniqueInTheOrderGiven() {
		// A two-word name takes both initials; a repeated name keeps its first letter and takes
		// another of its letters, as the second 'Eva' gets 'Ea', or a digit when none is left, as
		// the second 'Bo' gets 'B2'.
		assertEquals(Arrays.asList("An", "AB", "Ad", "Bo", "B2", "Ev", "Ea", "A", "A2"),
				TextTool.decideShortNames(Arrays.asList("Anna", "Anna Berg", "Andreas", "Bo", "Bo",
						"Eva", "Eva", "A", "A")));
	}

	@Test
	public void textBetweenTokensIsMarkedAndTheTokensRemoved() {
		ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
		Spanned text = (Spanned) TextTool.setSpanBetweenTokens("Bo fick ##2## poäng", "##", red);
		assertEquals("Bo fick 2 poäng", text.toString());
		// With both '##' removed, the span covers just '2', from offset 8 to 9.
		assertEquals(8, text.getSpanStart(red));
		assertEquals(9, text.getSpanEnd(red));
		// Text without tokens is returned unchanged.
		assertEquals("Bo fick 2", TextTool.setSpanBetweenTokens("Bo fick 2", "##", red).toString());
	}
}
