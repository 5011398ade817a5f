package com.britetia.socialgames.views;

public interface GameTypeDelegate {

	/**
	 * amount is the chosen value (the button id), not a position.
	 */
	void amountSelected(int amount, GameTypeView gameTypeView);
}
