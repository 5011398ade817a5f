package com.britetia.socialgames.views;

public interface GameTypeDelegate {

	/**
	 * index is the chosen amount value (the button id), not a position.
	 */
	void amountSelected(int index, GameTypeView gameTypeView);
}
