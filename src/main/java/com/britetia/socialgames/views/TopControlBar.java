/*
 * Horizontal title bar: a text view with an icon drawn at its start. The title comes from the
 * activityName styled attribute. setIcon keeps the icon only when it is a TransitionDrawable, so
 * toggleIcon can run its transition.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.R;

public class TopControlBar extends LinearLayout {
	private TransitionDrawable mIcon;
	private TextView textView;
	private int duration, mIconPadding;

	public TopControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.view_top_control_bar, this, true);
	    this.textView = (TextView) findViewById(R.id.viewIdentity);

	    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopBarView, 0, 0);
	    try {
	        String activityName = typedArray.getString(R.styleable.TopBarView_activityName);
	        setTitle(activityName);
	        setIcon(0);
	    } finally {
	        typedArray.recycle();
	    }

		// Set after the styled attributes were applied, so the setIcon(0) call above used a
		// padding of 0.
		this.mIconPadding = (int) context.getResources().getDimension(R.dimen.spacing_small);

		if (isInEditMode()) {
			setTitle("Kort");
			setIcon(R.drawable.cards);
		}

	    this.duration = getResources().getInteger(R.integer.anim_dur_gameamount_selected);
	}

	/**
	 * An id of 0 or less goes to setCompoundDrawablesWithIntrinsicBounds, where 0 shows no icon.
	 * Any other id is loaded, sized to a diameter_small square and placed to the left of the text.
	 */
	public void setIcon(int activityIcon) {
		if (activityIcon <= 0) {
			this.textView.setCompoundDrawablesWithIntrinsicBounds(activityIcon, 0, 0, 0);
			this.textView.setCompoundDrawablePadding(this.mIconPadding);
		} else {
			int size = (int) getResources().getDimension(R.dimen.diameter_small);
			Drawable drawable = getResources().getDrawable(activityIcon);
			try {
				// Only a TransitionDrawable is kept for toggleIcon. For other drawables the cast
				// fails and mIcon is cleared, so toggleIcon does nothing.
				this.mIcon = (TransitionDrawable) drawable;
			} catch(Exception ex) {
				this.mIcon = null;
			}
			drawable.setBounds(0, 0, size, size);
			this.textView.setCompoundDrawables(drawable, null, null, null);
			this.textView.setCompoundDrawablePadding(this.mIconPadding);
			invalidate();
			requestLayout();
		}
	}

	/**
	 * Runs the drawable's transition over the duration read from resources; does nothing unless
	 * the current icon is a TransitionDrawable.
	 */
	public void toggleIcon() {
		if (mIcon != null) {
			mIcon.startTransition(this.duration);
		}
	}

	public void setTitle(String title) {
		this.textView.setText(title);
		invalidate();
		requestLayout();
	}
}
