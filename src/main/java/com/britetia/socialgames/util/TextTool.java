/*
 * Helpers for display text: one turns token-delimited parts of a string into styled spans, and the
 * others derive short player names from full names.
 */
package com.britetia.socialgames.util;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;

public class TextTool {
	public static final String DELIM_TOKEN = "##";

	public TextTool() {
	}

	/**
	 * Each pass copies the text into a new SpannableStringBuilder, styles the characters between
	 * the next token pair, and deletes the closing token before the opening one so start stays
	 * valid. Example: "a ##5## b" gives start 4 and end 5, "5" gets every style, and the text
	 * becomes "a 5 b". Text without a token pair comes back unchanged.
	 */
	public static CharSequence setSpanBetweenTokens(final CharSequence text, String tok, final CharacterStyle... cs) {
		int tokLen = tok.length();
		int start = (text.toString().indexOf(tok) + tokLen);
		int end = text.toString().indexOf(tok, start);
		CharSequence result = text;
		while ((start > -1) && (end > -1)) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(result);
			for (CharacterStyle c : cs) {
				ssb.setSpan(c, start, end, 0);
			}
			ssb.delete(end, end + tokLen);
			ssb.delete(start - tokLen, start);
			result = ssb;
			start = (end - (2 * tokLen));
			start = (result.toString().indexOf(tok, start) + tokLen);
			end = result.toString().indexOf(tok, start);
		}
		return result;
	}

	public static String getShortName(String longName) {
		int l = Math.min(2, longName.length());
		return longName.substring(0, l);
	}

	/**
	 * The result is parallel to the input, and each candidate is checked against the names already
	 * produced. Names under three characters stay whole. Otherwise, on a clash, the second letter
	 * becomes each later word's initial, then each later letter, then a digit from 2 to 9.
	 * Example: "Anna" and "Andy Brown" give "An" and "AB".
	 */
	public static ArrayList<String> decideShortNames(List<String> longNames) {
		ArrayList<String> names = new ArrayList<String>(longNames.size());
		boolean isSet;
		for (String n : longNames) {
			StringBuilder name = new StringBuilder(2);
			if (n.trim().length() < 3) {
				name.append(n.trim());
				isSet = names.contains(name.toString());
			} else {
				String trimmedName = n.trim().replaceAll(" +", "");
				name.append(trimmedName.substring(0, 2));
				isSet = names.contains(name.toString());
				if (isSet) {
					String[] parts = n.split(" +");
					int j = 1;
					for (; isSet && (parts.length > j); j++) {
						name.setCharAt(1, parts[j].charAt(0));
						isSet = names.contains(name.toString());
					}
					for (j = 2; isSet && (j < trimmedName.length()); j++) {
						name.setCharAt(1, trimmedName.charAt(j));
						isSet = names.contains(name.toString());
					}
				}
			}
			for (int j = 2; isSet && (j < 10); j++) {
				name.replace(1, 2, Integer.toString(j));
				isSet = names.contains(name.toString());
			}
			if (isSet) {
				name.append(n.substring(0, 2));
			}
			names.add(name.toString());
		}
		return names;
	}
}
