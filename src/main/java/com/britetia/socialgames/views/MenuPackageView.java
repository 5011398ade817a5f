/*
 * A menu card for one question package: title, description, a button tagged with the package SKU,
 * and a cross-fading selector icon. init chooses the card's state from the package: not purchased
 * shows the price, purchased shows the icon, and purchased and activated also marks it selected.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;
import com.britetia.socialgames.util.QuestionPackage;

public class MenuPackageView extends LinearLayout {

	public MenuPackageView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_menu_package, this, true);
	}

	public void init(QuestionPackage qPackage) {
		TextView title = (TextView) findViewById(R.id.menuPackageTitle);
		title.setText(qPackage.getTitle());
		TextView desc = (TextView) findViewById(R.id.menuPackageDescription);
		desc.setText(qPackage.getDescription());
		Button button = (Button) findViewById(R.id.menuPackageButton);
		// The SKU on the tag lets a click handler identify the package without a reference to this
		// view.
		button.setTag(qPackage.getSku());
		Resources res = getResources();
		button.setText(getResources().getString(R.string.pk_select));
		TransitionDrawable selector = (TransitionDrawable) ((ImageView) findViewById(R.id.packageSelectorIcon)).getDrawable();
		selector.setCrossFadeEnabled(true);
		// Resetting puts the icon back on its first layer, so a card initialised again does not
		// keep an earlier selection.
		selector.resetTransition();
		if (qPackage.isPurchased()) {
			findViewById(R.id.packageSelectorIcon).setVisibility(View.VISIBLE);
			if (qPackage.isActivated()) {
				setActive();
			} else {
				button.setText(getResources().getString(R.string.pk_select));
			}
		} else {
			findViewById(R.id.packageSelectorIcon).setVisibility(View.INVISIBLE);
			button.setText(qPackage.getPrice() + "  " + res.getString(R.string.buy_package));
		}
	}

	/**
	 * Only reveals the icon; the button text stays as it was and no transition is played.
	 */
	public void setPurchased() {
		findViewById(R.id.packageSelectorIcon).setVisibility(View.VISIBLE);
	}

	/**
	 * setActive and setInActive change the button label and play the icon transition forward or
	 * back over 300 ms. They keep no state, so the caller must call them in matching pairs.
	 */
	public void setActive() {
		Button button = (Button) findViewById(R.id.menuPackageButton);
		button.setText(getResources().getString(R.string.pk_selected));
		((TransitionDrawable) ((ImageView) findViewById(R.id.packageSelectorIcon)).getDrawable()).startTransition(300);
		invalidate();
		requestLayout();
	}

	public void setInActive() {
		Button button = (Button) findViewById(R.id.menuPackageButton);
		button.setText(getResources().getString(R.string.pk_select));
		((TransitionDrawable) ((ImageView) findViewById(R.id.packageSelectorIcon)).getDrawable()).reverseTransition(300);
		invalidate();
		requestLayout();
	}
}
