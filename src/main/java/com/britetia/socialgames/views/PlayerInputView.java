/*
 * Shows one row of the player-entry form: a position number, an editable name and a delete icon
 * that clears the name. The row inflates its children into itself and styles them from the
 * position and playerName XML attributes. A text watcher keeps the delete icon faded in only while
 * the name is non-empty. When the name field gains focus, the enclosing ScrollView is nudged so
 * space below the row becomes visible.
 */
package com.britetia.socialgames.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britetia.socialgames.R;

public class PlayerInputView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

	private TextView mPosView;
	private EditText mNameEdit;
	
	private int duration;
	private TransitionDrawable mDelete;
	/**
	 * Records which end the delete transition is at, so startTransition and reverseTransition run
	 * only when emptiness actually changes. It starts true to match the drawable's initial state.
	 */
	private boolean isEmpty = true;
	
	public PlayerInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_player_input, this, true);
		
		duration = getResources().getInteger(R.integer.anim_dur_gameamount_selected);
		mDelete = (TransitionDrawable)((ImageView) findViewById(R.id.deleteName)).getDrawable();
		
		TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.PlayerInputView, 0, 0);
		try {
			String position = styledAttributes.getString(R.styleable.PlayerInputView_position);
			// This relies on the inflated layout placing the position text first and the name
			// field second.
			mPosView = (TextView) getChildAt(0);
			mPosView.setText(position);
			String playerName = styledAttributes.getString(R.styleable.PlayerInputView_playerName);
			mNameEdit = (EditText) getChildAt(1);
			// Runs before the text watcher below is added, so setName's own adjustDeleteVisibility
			// call is what sets the icon here.
			setName(playerName);
			mNameEdit.setOnFocusChangeListener(this);
		} finally {
			// Recycled in finally so the TypedArray is released even if one of the casts above
			// throws.
			styledAttributes.recycle();
		}

		findViewById(R.id.deleteName).setOnClickListener(this);
		
		mNameEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
				adjustDeleteVisibility();
			}
		});
	}
	
	public void setPosition(int pos) {
		mPosView.setText(Integer.toString(pos));
		invalidate();
		requestLayout();
	}
	
	public String getName() {
		return mNameEdit.getText().toString();
	}
	
	public void setName(String name) {
		mNameEdit.setText(name);
		invalidate();
		requestLayout();
		adjustDeleteVisibility();
	}

	public void onClick(View v) {
		setName("");
	}
	
	private void adjustDeleteVisibility() {
		// Both checks read the current length, so repeated edits on the same side of empty trigger
		// no transition.
		if (mNameEdit.length() == 0 && !isEmpty) {
			isEmpty = true;
			hideDelete();
		}
		if (mNameEdit.length() != 0 && isEmpty) {
			isEmpty = false;
			showDelete();
		}
	}

	private void showDelete() {
		mDelete.startTransition(duration);
	}

	private void hideDelete() {
		mDelete.reverseTransition(duration);
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Assumes this row sits in a LinearLayout that is itself the ScrollView's child; any
			// other parent makes these casts throw.
			LinearLayout container = (LinearLayout) getParent();
			ScrollView scrollView = (ScrollView) container.getParent();
			
			int cHeight = container.getHeight();
			int scrollPos = scrollView.getScrollY();
			int sHeight = scrollView.getHeight();
			int bottom = getBottom();
			
			// scroll just enough to reveal the focused row, but not past the container's end
			int visibleBottom = sHeight - (bottom - scrollPos);
			int hiddenBottom = cHeight - scrollPos - sHeight;
			if (hiddenBottom > 0 && visibleBottom < getHeight()) {
				int delta = getHeight() - visibleBottom;
				// Clamped so the scroll never passes the end of the container's content.
				if (hiddenBottom < delta) {
					delta = hiddenBottom;
				}
				scrollView.scrollBy(0, delta);
			}
		}
	}
	
}
