/*
 * One selectable game type row: a cross-fading icon, a title and a description, plus the
 * GameTypeAmount picker that shares the row. A click on the icon, title, description or text block
 * calls show, which swaps the text for the picker; close swaps back. The isSelected flag keeps
 * both from replaying their transitions when called twice.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;
import com.britetia.socialgames.util.GameType;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class GameTypeView extends LinearLayout implements View.OnClickListener {
	private GameType mGameType;
	private TransitionDrawable mIcon;
	private View textView;
	private GameTypeAmount amountView;
	private boolean isSelected = false;
	private int duration;
	private int delay;

	public GameTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_game_type, this, true);
		Resources res = getResources();
		mIcon = null;
		// The layout preview uses TIME. Otherwise the game_type attribute selects the type,
		// defaulting to UNKNOWN.
		if (isInEditMode()) {
			mGameType = GameType.TIME;
		} else {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameTypeView, 0, 0);
			try {
				// The integer attribute is mapped back to a GameType; the icon, title and
				// description resources below all come from that type.
				mGameType = GameType.valueOf(typedArray.getInt(R.styleable.GameTypeView_game_type, GameType.UNKNOWN.getValue()));
			} finally {
				typedArray.recycle();
			}
		}
		mIcon = (TransitionDrawable) res.getDrawable(mGameType.getIcon());
		mIcon.setCrossFadeEnabled(true);
		String type = res.getString(mGameType.getType());
		String desc = res.getString(mGameType.getDesc());
		ImageView icon = (ImageView) findViewById(R.id.gameTypeIcon);
		icon.setImageDrawable(mIcon);
		icon.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.gameTypeTitle);
		title.setText(type);
		title.setOnClickListener(this);
		TextView description = (TextView) findViewById(R.id.gameTypeDescription);
		description.setText(desc);
		description.setOnClickListener(this);
		amountView = (GameTypeAmount) findViewById(R.id.gameTypeQuantity);
		// Passing this view lets the picker tell the delegate which game type row an amount
		// belongs to.
		amountView.setGameTypeAndReferenceView(mGameType, this);
		textView = findViewById(R.id.gameTypeText);
		textView.setOnClickListener(this);
		duration = res.getInteger(R.integer.anim_dur_gametype);
		delay = 0;
	}

	public void show() {
		if (!isSelected) {
			isSelected = true;
			mIcon.startTransition(duration);
			// The text fades out while the picker slides in; bringToFront moves the picker to the
			// end of the child order so it is drawn over the text.
			ViewPropertyAnimator.animate(textView).setDuration(duration).setStartDelay(delay).alpha(0);
			amountView.show();
			amountView.bringToFront();
			textView.invalidate();
			textView.requestLayout();
		}
	}

	public void close() {
		if (isSelected) {
			isSelected = false;
			mIcon.reverseTransition(duration);
			// Mirrors show: the icon reverses, and the text fades back in and is brought back
			// above the sliding-out picker.
			ViewPropertyAnimator.animate(textView).setDuration(duration).setStartDelay(delay).alpha(1);
			amountView.hide();
			textView.bringToFront();
			invalidate();
			requestLayout();
		}
	}

	public GameType getGameType() {
		return mGameType;
	}

	@Override
	public void onClick(View v) {
		show();
	}
}
