/*
 * A horizontal picker that shows one button per allowed amount of a game type and snaps the
 * nearest button to the centre when scrolling stops. setGameTypeAndReferenceView builds the
 * buttons. Once they are laid out, finishScrollViewLayout equalises their widths and adds a spacer
 * at each end, so a scroll of index times buttonWidth centres button index. A touch release or a
 * 300 ms scroll pause calls centerAndSelect, which reports the chosen amount to the hosting
 * context through GameTypeDelegate while the picker is shown.
 */
package com.britetia.socialgames.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.britetia.socialgames.R;
import com.britetia.socialgames.util.GameType;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

public class GameTypeAmount extends HorizontalScrollView {
	private LinearLayout contentView;
	private GameType mGameType;
	private GameTypeView mGameTypeView;
	private GameTypeDelegate delegate;
	private int mButtonCount = 0;
	private int buttonWidth = 0;
	private int spacerWidth = 0;
	private boolean isFirst = true;
	private int oldIndex = 0;
	private int currentIndex = 0;
	private int defaultIndex = 0;
	private boolean isHidden = true;
	private OnScrollHandler scrollHandler;
	private int horisontalX;
	private boolean centering = false;
	private int duration;
	private int durationSelected;
	private int delay;

	public GameTypeAmount(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		Resources res = getResources();
		duration = res.getInteger(R.integer.anim_dur_gametype);
		durationSelected = res.getInteger(R.integer.anim_dur_gameamount_selected);
		delay = 0;
	}

	private void init(Context context, AttributeSet attrs) {
		setHorizontalFadingEdgeEnabled(true);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_game_type_amount, this, true);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		contentView = (LinearLayout) findViewById(R.id.gameTypeAmount);
		if (!isInEditMode()) {
			// The hosting Context must implement GameTypeDelegate, or this cast throws; the layout
			// editor skips it.
			delegate = (GameTypeDelegate) getContext();
		}
		scrollHandler = new OnScrollHandler(this);
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					centerAndSelect();
				}
				// Returning false leaves the scroll view's own touch handling intact; only the
				// release is intercepted.
				return false;
			}
		});
	}

	public void setGameTypeAndReferenceView(GameType gameType, GameTypeView gameTypeView) {
		mGameType = gameType;
		mGameTypeView = gameTypeView;
		setInterval();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Each scroll posts a message whose what is the new X, 300 ms ahead, and drops older ones.
		// The handler centres only if X is still the same then, meaning scrolling paused. A
		// message already queued for the same X is kept.
		if (!centering) {
			horisontalX = l;
			if (!scrollHandler.hasMessages(l)) {
				scrollHandler.removeCallbacksAndMessages(null);
				scrollHandler.sendEmptyMessageDelayed(l, 300);
			}
		}
	}

	protected void centerAndSelect() {
		int x = getScrollX();
		if (x < 0) {
			x = 0;
		}
		// Rounds to the nearest button; e.g. buttonWidth 100 and x 260 give index 3 and newX 300.
		// The index is capped at the last button.
		int nextIndex = Math.round((float) x / buttonWidth);
		if (nextIndex >= mButtonCount) {
			nextIndex = mButtonCount - 1;
		}

		int newX = nextIndex * buttonWidth;

		if (x != newX) {
			centering = true;
			smoothScrollTo(newX, getScrollY());
			centering = false;
		}
		// Also runs when the index is unchanged but differs from the last reported one in
		// oldIndex, as after a choice made while hidden and so not reported.
		if ((currentIndex != nextIndex) || (currentIndex != oldIndex)) {
			// Children are offset by one because finishScrollViewLayout puts a spacer at position
			// 0.
			final Button oldButton = (Button) contentView.getChildAt(currentIndex + 1);
			oldButton.setTextColor(getResources().getColor(R.color.game_type_not_chosen_color));
			currentIndex = nextIndex;
			amountSelected();
			Button button = (Button) contentView.getChildAt(currentIndex + 1);
			Integer colorFrom = getResources().getColor(R.color.game_type_not_chosen_color);
			Integer colorTo = getResources().getColor(R.color.main_text_color);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(button, "textColor", colorFrom, colorTo);
			colorAnim.setDuration(durationSelected);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
		}
	}

	private void setInterval() {
		Resources res = getResources();
		int min = mGameType.getMin();
		int max = mGameType.getMax();
		int delta = mGameType.getDelta();
		// Converts the default amount from resources to a button position; e.g. min 5, delta 5 and
		// default 15 give index 2. delta must be positive or the loop below never ends.
		defaultIndex = (res.getInteger(R.integer.game_type_amount_default) - min) / delta;
		FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		String val;
		Button button = null;
		mButtonCount = 0;
		float textSize = res.getDimension(R.dimen.font_size_game_type_amount);
		for (int i = min; i <= max; i += delta) {
			mButtonCount++;
			// The unit plural resource is formatted with the amount, and the button id is the
			// amount itself, which amountSelected later reports.
			val = res.getQuantityString(mGameType.getUnit(), i, i);
			button = new Button(getContext());
			button.setId(i);
			button.setText(val);
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			button.setLayoutParams(buttonParams);
			button.setBackgroundColor(Color.TRANSPARENT);
			// Only the default amount's button starts in the main text colour.
			if (mButtonCount - 1 != defaultIndex) {
				button.setTextColor(getResources().getColor(R.color.game_type_not_chosen_color));
			} else {
				button.setTextColor(getResources().getColor(R.color.main_text_color));
			}
			contentView.addView(button);
		}
		final Button finalButton = button;
		// Widths are known only after layout. The listener removes itself so
		// finishScrollViewLayout runs once. Before Jelly Bean the removal method has its older name.
		button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					finalButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					finalButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				finishScrollViewLayout();
			}
		});
		invalidate();
		requestLayout();
	}

	public synchronized void show() {
		if (isFirst) {
			setVisibility(View.VISIBLE);
		}
		isHidden = false;
		// Starts at x equal to its width, just off the right edge, and slides to 0; the amount is
		// reported once isHidden is false.
		ViewHelper.setX(this, getWidth());
		ViewPropertyAnimator.animate(this).setDuration(duration).setStartDelay(delay).x(0);
		amountSelected();
	}

	public synchronized void hide() {
		isHidden = true;
		ViewPropertyAnimator.animate(this).setDuration(duration).setStartDelay(delay).x(getWidth());
	}

	private synchronized void amountSelected() {
		if (!isHidden) {
			// Reports only while shown, and records the reported index in oldIndex so
			// centerAndSelect can tell whether the delegate is up to date.
			delegate.amountSelected(getCurrentButton().getId(), mGameTypeView);
			oldIndex = currentIndex;
		}
	}

	private void finishScrollViewLayout() {
		buttonWidth = 0;
		Button button = (Button) contentView.getChildAt(0);
		// Figure out maximum button width
		for (int i = 0; i < contentView.getChildCount(); i++) {
			button = (Button) contentView.getChildAt(i);
			if (buttonWidth < button.getWidth()) {
				buttonWidth = button.getWidth();
			}
		}

		// The last button's params object is widened to the maximum and then shared by all
		// buttons, so every button gets the same width and height.
		ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
		buttonParams.width = buttonWidth;
		buttonParams.height = button.getHeight();

		// Update button widths
		for (int i = 0; i < contentView.getChildCount(); i++) {
			button = (Button) contentView.getChildAt(i);
			button.setLayoutParams(buttonParams);
		}

		// Calculate spacer width
		int width = getWidth();
		// Lets the first and last buttons reach the centre; e.g. a 600 px wide view with 120 px
		// buttons gets 240 px spacers. The fading edge spans the same width.
		spacerWidth = (width / 2) - (buttonWidth / 2);
		setFadingEdgeLength(spacerWidth);

		FrameLayout.LayoutParams spacerParams = new FrameLayout.LayoutParams(spacerWidth, buttonParams.height);
		View dummy = new View(getContext());
		dummy.setLayoutParams(spacerParams);
		dummy.setId(View.NO_ID);
		contentView.addView(dummy, 0);
		dummy = new View(getContext());
		dummy.setLayoutParams(spacerParams);
		dummy.setId(View.NO_ID);
		contentView.addView(dummy);
		// Starts on the default amount, then moves off-screen to the right with a zero-length
		// animation until show is called.
		currentIndex = defaultIndex;
		scrollTo((currentIndex * buttonWidth), getScrollY());
		ViewPropertyAnimator.animate(this).setDuration(0).x(getWidth());
	}

	private Button getCurrentButton() {
		return (Button) contentView.getChildAt(currentIndex + 1);
	}

	/**
	 * Holds the view weakly, so a queued delayed message does not keep the view reachable after it
	 * is gone.
	 */
	private static class OnScrollHandler extends Handler {
		private final WeakReference<GameTypeAmount> mGameTypeAmount;

		public OnScrollHandler(GameTypeAmount view) {
			mGameTypeAmount = new WeakReference<GameTypeAmount>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			int pos = msg.what;
			GameTypeAmount view = mGameTypeAmount.get();
			if (view != null) {
				if (pos == view.getHorisontalX()) {
					view.centerAndSelect();
				}
			}
		}
	};

	public int getHorisontalX() {
		return horisontalX;
	}
}
