/*
 * A horizontal row with a cross-fading icon and a label for one of up to three choices. init must
 * run before setSelected, because it loads the icon whose transition setSelected plays. The
 * clicked view's id equals the choice number, so one shared listener can tell the choices apart.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;

public class ChoiceInput extends LinearLayout {
	private TextView mChoiceView;
	private ImageView mIconView;
	private TransitionDrawable mIcon;
	private int[] ids = {R.drawable.choice1_icon, R.drawable.choice2_icon, R.drawable.choice3_icon};
	private boolean isSelected = false;
	private int duration;

	public ChoiceInput(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_choice_input, this, true);
		mIconView = (ImageView) findViewById(R.id.choiceIcon);
		mChoiceView = (TextView) findViewById(R.id.choiceView);
		duration = getResources().getInteger(R.integer.anim_dur_gameamount_selected);
	}

	public void init(String choice, int choiceID, View.OnClickListener listener) {
		// Out-of-range ids are clamped to 1..3, e.g. 0 becomes 1 and 5 becomes 3, so ids[choiceID
		// - 1] never leaves the array.
		if (choiceID < 1) {
			choiceID = 1;
		}
		if (choiceID > ids.length) {
			choiceID = ids.length;
		}
		mIcon = (TransitionDrawable) getResources().getDrawable(ids[choiceID - 1]);
		int dimension = (int) getResources().getDimension(R.dimen.diameter_medium);
		mIcon.setBounds(0, 0, dimension, dimension);
		mIcon.setCrossFadeEnabled(true);
		mIconView.setImageDrawable(mIcon);
		mIconView.setId(choiceID);
		mIconView.setOnClickListener(listener);
		mChoiceView.setText(choice);
		mChoiceView.setId(choiceID);
		mChoiceView.setOnClickListener(listener);
	}

	@Override
	public void setSelected(boolean selected) {
		// Animates only on an actual change, so repeated calls with the same value do not restart
		// or reverse the cross-fade.
		if (isSelected != selected) {
			isSelected = selected;
			if (isSelected) {
				mIcon.startTransition(duration);
			} else {
				mIcon.reverseTransition(duration);
			}
		}
	}

	public void setChoice(String choice) {
		mChoiceView.setText(choice);
		invalidate();
		requestLayout();
	}
}
