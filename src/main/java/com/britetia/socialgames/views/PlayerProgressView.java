/*
 * Shows a strip of player buttons with a score row under it, moves the turn and first-reader
 * pointers between the buttons, and builds the round result panel. The player names and short
 * names come from the hosting activity's intent. The buttons are only built in setPlayers after
 * the first layout, so next, storeGuess and the result methods depend on that having run.
 * mPlayerButtons and mPlayerScores are filled in the same order, and each button's tag holds its
 * index into both. A round goes storeGuess on each turn and next to advance, then one
 * prepareRoundResult method to score and slide the panel up, and hideRoundResult to slide it away
 * and drop it.
 */
package com.britetia.socialgames.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.PlayerInputActivity;
import com.britetia.socialgames.R;
import com.britetia.socialgames.util.Question;
import com.britetia.socialgames.util.TextTool;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

public class PlayerProgressView extends FrameLayout {
	/**
	 * Score labels, one per player, in the same order as mPlayerButtons; a button's Integer tag
	 * indexes this list.
	 */
	private LinkedList<TextView> mPlayerScores;
	private LinkedList<PlayerInGame> mPlayerButtons;
	/**
	 * Animation times in milliseconds, read from integer resources in the constructor.
	 */
	private int durationMark, delayMark, durationProgress, durationRoundScore;

	/**
	 * Half the gap between buttons; set in setPlayers and used as the left and right margin of
	 * every button and score label.
	 */
	private int spacing;
	private FrameLayout playerProgressNamesContainerParent;
	private FrameLayout mPlayerProgressNamesContainer;
	private LinearLayout mPlayerProgressNames,
			mPlayerProgressScores;
	private ImageView mPlayerProgressPointer;
	private ImageView mPlayerFirstPointer;
	/**
	 * mCurrentPlayer indexes the player whose turn it is. mCountFinishedRounds holds the index of
	 * the current first reader: next compares against it to see that the turn has come back
	 * around, then moves it on by one.
	 */
	private int mCurrentPlayer = 0,
			mCountFinishedRounds = 0;
	ArrayList<String> mPlayers, mInitials;
	/**
	 * Flipped when an animation starts rather than when it ends, so taps during an animation still
	 * toggle.
	 */
	private boolean mRaised = false;
	private float bottomMargin;
	/**
	 * Null after hideRoundResult finishes; the prepare methods then build a new one.
	 */
	private RoundResultView mRoundView;

	public PlayerProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.view_player_progress, this, true);

	    // The layout editor has no real intent, so sample names and their short names are used
	    // there.
	    if (isInEditMode()) {
			mPlayers = new ArrayList<String>();
			mPlayers.add("Jan");
			mPlayers.add("Jens");
			mPlayers.add("Jon");
			mInitials = TextTool.decideShortNames(mPlayers);
	    } else {
			// The context must be an Activity whose intent carries both lists; mInitials is read
			// by the same index as mPlayers, so it needs at least as many entries.
			Intent intent = ((Activity) getContext()).getIntent();
			mPlayers = intent
					.getStringArrayListExtra(PlayerInputActivity.PLAYERS);
			mInitials = intent
					.getStringArrayListExtra(PlayerInputActivity.PLAYERS_INITIALS);
	    }

		playerProgressNamesContainerParent = (FrameLayout) findViewById(R.id.playerProgressNamesContainerParent);
	    mPlayerProgressNamesContainer = (FrameLayout) findViewById(R.id.playerProgressNamesContainer);
	    mPlayerProgressNames = (LinearLayout) findViewById(R.id.playerProgressNames);
	    mPlayerProgressScores = (LinearLayout) findViewById(R.id.playerProgressScores);
	    mPlayerFirstPointer = (ImageView) findViewById(R.id.playerFirstPointer);
	    mPlayerProgressPointer = (ImageView) findViewById(R.id.playerProgressPointer);

		mPlayerButtons = new LinkedList<PlayerInGame>();
		mPlayerScores = new LinkedList<TextView>();

		// The players are set up after layout,
	    // because the root width is needed for calculating the spacing.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						// Removing the listener first keeps setPlayers from running on later
						// layouts, which would append a second set of buttons.
						if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							getViewTreeObserver().removeGlobalOnLayoutListener(
									this);
						} else {
							getViewTreeObserver().removeOnGlobalLayoutListener(
									this);
						}

						setPlayers();
					}
				});
	    // Taps on the strip, its containers and later on each button and score label all go to
	    // progressClicked to show or hide the scores.
	    playerProgressNamesContainerParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressClicked(v);
			}
		});
	    mPlayerProgressNamesContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressClicked(v);
			}
		});
	    mPlayerProgressNames.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressClicked(v);
			}
		});
	    mPlayerProgressScores.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressClicked(v);
			}
		});

		Resources res = getResources();
		this.durationMark = res.getInteger(R.integer.anim_dur_mark_player_bg);
		this.delayMark = res.getInteger(R.integer.anim_delay_mark_player_bg);
		this.durationProgress = res.getInteger(R.integer.anim_dur_progress_score);
		this.durationRoundScore = res.getInteger(R.integer.anim_dur_round_score);

		this.bottomMargin = res.getDimension(R.dimen.diameter_small);

		this.mRoundView = (RoundResultView) findViewById(R.id.roundResult);
	}

	/**
	 * Keeps the guess on the player whose turn it is; call this before next, which moves the turn
	 * on.
	 */
	public void storeGuess(int currentGuess) {
		PlayerInGame playerButton = this.mPlayerButtons.get(this.mCurrentPlayer);
		playerButton.setLastGuess(currentGuess);
	}


	/**
	 * Reaching the first reader's index means all others have had a turn, so the role passes to
	 * the following player, who also takes the turn. With 3 players and player 0 reading first,
	 * turns go 0, 1, 2; the wrap hits 0, so player 1 becomes reader and active, and the next cycle
	 * runs 1, 2, 0 before player 2 takes over.
	 */
	public void next() {
		PlayerInGame playerButton = this.mPlayerButtons.get(this.mCurrentPlayer);
		playerButton.setAsInactive();

		this.mCurrentPlayer = (this.mCurrentPlayer + 1) % this.mPlayers.size();
		playerButton = getCurrentPlayer();
		if (this.mCurrentPlayer == this.mCountFinishedRounds) {
			playerButton.setIsFirstReader(false);

			this.mCurrentPlayer = (this.mCurrentPlayer + 1) % this.mPlayers.size();
			this.mCountFinishedRounds = this.mCurrentPlayer;
			playerButton = getCurrentPlayer();
			playerButton.setIsFirstReader(true);

			// The first pointer follows the reader role to its new holder with the same timing as
			// the turn pointer.
			ViewPropertyAnimator.animate(mPlayerFirstPointer)
				.setDuration(this.durationMark)
				.setStartDelay(this.delayMark)
				.x(ViewHelper.getX(playerButton));
		}

		playerButton.setAsActive();
		ViewPropertyAnimator.animate(mPlayerProgressPointer)
			.setDuration(this.durationMark)
			.setStartDelay(this.delayMark)
			.x(ViewHelper.getX(playerButton));
	}

	/**
	 * Creates one button and one score label per player, in intent order. At least one player is
	 * needed, because the player count divides the width and the last button gets the listener
	 * below.
	 */
	public void setPlayers() {
		Resources res = getResources();
		int size = (int) res.getDimension(R.dimen.diameter_small);
		boolean first = true;

		// Calculate spacing between buttons.
		int buttonLength = size + 10;
		// With a 720 px root, 60 px buttons and 4 players: 650 px is available, 240 is taken by
		// buttons, (650-240)/4 = 102, capped to 60, then halved to 30 px per side.
		int availableWidth = getRootView().getWidth() - buttonLength;
		int buttonRowWidth = size * mPlayers.size();

		this.spacing = (availableWidth - buttonRowWidth)
				/ mPlayers.size();
		// Limit spacing to one button width.
		if (this.spacing > size)
			this.spacing = size;

		// Half the spacing is used on each side.
		this.spacing /= 2;

		// Create additional layout params and add them to the game buttons.
		LinearLayout.LayoutParams playerLayoutParams = new LinearLayout.LayoutParams(size, size, 17.0F);
		playerLayoutParams.setMargins(this.spacing, 0, this.spacing,
				0);

		Iterator<String> nameIterator = mPlayers.iterator();
		int index = 0;
		float playerInitialsTextSize = res.getDimension(R.dimen.font_size_round_player_initials);
		PlayerInGame playerButton = null;
		while (nameIterator.hasNext()) {
			// Create the button.
			playerButton = new PlayerInGame(getContext());
			playerButton.setLayoutParams(playerLayoutParams);
			// Only the first button gets true here, matching mCountFinishedRounds starting at 0.
			playerButton.setPlayer(
					nameIterator.next(),
					mInitials.get(index),
					first);
			playerButton.setGravity(Gravity.CENTER);
	        playerButton.setPadding(0,0,0,0);
	        playerButton.setTag(Integer.valueOf(index));
	        playerButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                     progressClicked(v);
				}
			});
			mPlayerProgressNames.addView(playerButton);
			mPlayerButtons.add(playerButton);

			first = false;

			TextView score= new TextView(getContext());
			score.setLayoutParams(playerLayoutParams);
			score.setText("0");
			score.setTextSize(TypedValue.COMPLEX_UNIT_PX, playerInitialsTextSize);
			score.setGravity(Gravity.CENTER);
			score.setTextColor(res.getColor(R.color.main_text_color));
			score.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                     progressClicked(v);
				}
			});
			mPlayerProgressScores.addView(score);
			mPlayerScores.add(score);

			index++;
		}

		// Position the pointers once the buttons have been laid out.
		playerButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							getViewTreeObserver().removeGlobalOnLayoutListener(
									this);
						} else {
							getViewTreeObserver().removeOnGlobalLayoutListener(
									this);
						}
						// X is only known after layout; both pointers start at the current player,
						// which is index 0 after construction.
						ViewHelper.setX(mPlayerFirstPointer, ViewHelper.getX(getCurrentPlayer()));
						ViewHelper.setX(mPlayerProgressPointer, ViewHelper.getX(getCurrentPlayer()));
					}
				});
	}

	/**
	 * Switches between raised and lowered without delay; the view argument is not used.
	 */
	public void progressClicked(View view) {
		if (!this.mRaised) {
			raiseProgress(0);
		} else {
			lowerProgress(0);
		}
	}

	/**
	 * The score row is first put below the bottom edge so it always slides in from there, while
	 * the names move to the top and the scores into the bottomMargin gap under them.
	 */
	public void raiseProgress(int delay) {
		if (!this.mRaised) {
			ViewHelper.setY(mPlayerProgressScores, getHeight() + this.bottomMargin);
			mPlayerProgressScores.setVisibility(VISIBLE);
			ViewPropertyAnimator.animate(mPlayerProgressNamesContainer)
				.setDuration(this.durationProgress)
				.setStartDelay(delay)
				.y(0);
			ViewPropertyAnimator.animate(mPlayerProgressScores)
				.setDuration(this.durationProgress)
				.setStartDelay(delay)
				.y(this.bottomMargin);
			this.mRaised = true;
		}
	}

	/**
	 * Reverse of raiseProgress: the scores go back below the bottom edge and the names drop to
	 * bottomMargin.
	 */
	public void lowerProgress(int delay) {
		if (this.mRaised) {
			ViewPropertyAnimator.animate(mPlayerProgressScores)
				.setDuration(this.durationProgress)
				.setStartDelay(delay)
				.y(getHeight() + this.bottomMargin);
			ViewPropertyAnimator.animate(mPlayerProgressNamesContainer)
				.setDuration(this.durationProgress)
				.setStartDelay(delay)
				.y(this.bottomMargin);
			this.mRaised = false;
		}
	}

	/**
	 * Scores a choice round. The first reader's last guess is the answer; each other player with
	 * the same guess gets 2 and gives the reader 1. A reader on choice 1 with two of three others
	 * also on 1 gives those two 2 each, the third 0 and the reader 2. One button must carry the
	 * first-reader flag.
	 */
	public void prepareRoundResultWithChoices(Question question) {
		// Bringing the names strip to the front keeps it drawn above the newly added panel.
		if (this.mRoundView == null) {
			this.mRoundView = new RoundResultView(getContext(), null);
			addView(this.mRoundView);
			playerProgressNamesContainerParent.bringToFront();
			invalidate();
			requestLayout();
		}
		// Starting at the view's bottom makes the last animation slide the panel up to the top.
		ViewHelper.setY(this.mRoundView, getBottom());
		this.mRoundView.setVisibility(VISIBLE);

		PlayerInGame firstReader = null;
		for (PlayerInGame playerInGame : mPlayerButtons) {
			if (playerInGame.isFirstReader()) {
				firstReader = playerInGame;
				break;
			}
		}
		int winningGuess = firstReader.getLastGuess();
		String winningChoice = question.getChoice(winningGuess);
		int winnerScore = 0;
		for (PlayerInGame playerInGame : mPlayerButtons) {
			if (playerInGame.isFirstReader()) {

			} else if (playerInGame.getLastGuess() == winningGuess) {
				playerInGame.increaseScore(2);
				playerInGame.setRoundScore(2);
				winnerScore++;
			} else {
				playerInGame.setRoundScore(0);
			}
		}
		firstReader.increaseScore(winnerScore);
		firstReader.setRoundScore(winnerScore);
		for (PlayerInGame playerInGame : mPlayerButtons) {
			TextView score = mPlayerScores.get((Integer) playerInGame.getTag());
			score.setText(Integer.toString(playerInGame.getScore()));
		}

		// Sorting a copy leaves the button order and the tag indexes untouched. The sort is
		// stable, so after the reverse the highest round score is first and ties appear in reverse
		// button order.
		LinkedList<PlayerInGame> orderedByScore = (LinkedList<PlayerInGame>) this.mPlayerButtons.clone();
		Collections.sort(orderedByScore, new Comparator<PlayerInGame>() {
			public int compare(PlayerInGame p1, PlayerInGame p2) {
		        // Ascending order
		        return (p1.getRoundScore().compareTo(p2.getRoundScore()));
		    }
		});
		Collections.reverse(orderedByScore);

		this.mRoundView.initWithChoice(winningChoice, firstReader);
		// The reader is already shown in the answer line by initWithChoice.
		for (PlayerInGame playerInGame : orderedByScore) {
			if (playerInGame.isFirstReader()) {
				continue;
			}
			this.mRoundView.addPlayer(playerInGame.getLongName(), question.getChoice(playerInGame.getLastGuess()), playerInGame.getRoundScore());
		}
		this.mRoundView.invalidate();
		this.mRoundView.requestLayout();
		ViewPropertyAnimator.animate(this.mRoundView).setDuration(this.durationRoundScore).y(0);
	}

	/**
	 * Scores a number round. Exact guesses win; if there are none, the closest guesses on the side
	 * chosen by isMore win (above for true, below for false), and each winner gets one point.
	 */
	public void prepareRoundResultWithAnswer(boolean isMore, int answer) {
		if (this.mRoundView == null) {
			this.mRoundView = new RoundResultView(getContext(), null);
			addView(this.mRoundView);
			playerProgressNamesContainerParent.bringToFront();
			invalidate();
			requestLayout();
		}
		ViewHelper.setY(this.mRoundView, getBottom());
		this.mRoundView.setVisibility(VISIBLE);
		this.mRoundView.initWithAnswer(answer, isMore);

		LinkedList<PlayerInGame> orderedByScore = (LinkedList<PlayerInGame>) this.mPlayerButtons.clone();
		Collections.sort(orderedByScore, new Comparator<PlayerInGame>() {
			public int compare(PlayerInGame p1, PlayerInGame p2) {
		        // Ascending order
		        return (p1.getLastGuess().compareTo(p2.getLastGuess()));
		    }
		});

		// Order people by their guesses, and find the winners.
		LinkedList<PlayerInGame> guessBelow = new LinkedList<PlayerInGame>();
		LinkedList<PlayerInGame> guessAbove = new LinkedList<PlayerInGame>();
		LinkedList<PlayerInGame> guessEqual= new LinkedList<PlayerInGame>();
		// The loop goes in ascending order and push puts each lower guess at the head, so
		// guessBelow, like guessAbove, runs from nearest to farthest from the answer.
		for (PlayerInGame player : orderedByScore) {
			int guess = player.getLastGuess();
			if (guess < answer) {
				// This guy should be inserted first in the list.
				guessBelow.push(player);
			} else if (guess > answer) {
				guessAbove.add(player);
			} else {
				guessEqual.add(player);
			}
		}
		LinkedList<PlayerInGame> winningList;
		if (guessEqual.size() > 0) {
			winningList = guessEqual;
		} else if (isMore) {
			winningList = guessAbove;
		} else {
			winningList = guessBelow;
		}

		// -1 means no winning guess has been seen yet. Only the leading run of equal guesses
		// scores: with answer 50, isMore true and guesses 40, 55, 55, 70, both 55 players score
		// and the loop stops at 70.
		Integer firstGuess = -1;
		for (PlayerInGame playerInGame : winningList) {
			if (firstGuess == -1) {
				firstGuess = playerInGame.getLastGuess();
			}
			if (firstGuess.intValue() != playerInGame.getLastGuess().intValue())
				break;

			playerInGame.increaseScore();
			TextView score = mPlayerScores.get((Integer) playerInGame.getTag());
			score.setText(Integer.toString(playerInGame.getScore()));
		}
		// An empty winning list, such as isMore with nobody above, leaves no winner, and the
		// answer becomes the reference value.
		if (firstGuess == -1) {
			firstGuess = answer;
		}
		// Winners are marked 0; later entries are marked 1 above the winning guess and -1 below
		// it.
		for (PlayerInGame playerInGame : winningList) {
			this.mRoundView.addPlayer(playerInGame.getLongName(), playerInGame.getLastGuess(), Integer.valueOf(playerInGame.getLastGuess()).compareTo(firstGuess));
		}

		// The groups share no players, so equals is only true for the winning list itself or when
		// both are empty; the remaining groups follow, isMore's side first.
		if (isMore) {
			if (!guessAbove.equals(winningList)) {
				for (PlayerInGame playerInGame : guessAbove) {
					this.mRoundView.addPlayer(playerInGame.getLongName(), playerInGame.getLastGuess(), 1);
				}
			}
			if (!guessBelow.equals(winningList)) {
				for (PlayerInGame playerInGame : guessBelow) {
					this.mRoundView.addPlayer(playerInGame.getLongName(), playerInGame.getLastGuess(), -1);
				}
			}
		} else {
			if (!guessBelow.equals(winningList)) {
				for (PlayerInGame playerInGame : guessBelow) {
					this.mRoundView.addPlayer(playerInGame.getLongName(), playerInGame.getLastGuess(), -1);
				}
			}
			if (!guessAbove.equals(winningList)) {
				for (PlayerInGame playerInGame : guessAbove) {
					this.mRoundView.addPlayer(playerInGame.getLongName(), playerInGame.getLastGuess(), 1);
				}
			}
		}
		this.mRoundView.invalidate();
		this.mRoundView.requestLayout();
		ViewPropertyAnimator.animate(this.mRoundView).setDuration(this.durationRoundScore).y(0);
	}

	/**
	 * After sliding out, the panel is removed and the field cleared, so the next prepare call
	 * builds a fresh one.
	 */
	public void hideRoundResult() {
		ViewPropertyAnimator.animate(this.mRoundView).setDuration(this.durationRoundScore).y(getHeight()).setListener(
				new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						removeView(mRoundView);
						mRoundView = null;
					}
				}
				);
	}

	/**
	 * @return the mPlayerButtons
	 */
	public LinkedList<PlayerInGame> getPlayersInGame() {
		return mPlayerButtons;
	}

	/**
	 * @return the current player
	 */
	public PlayerInGame getCurrentPlayer() {
		return mPlayerButtons.get(mCurrentPlayer);
	}

	/**
	 * Never below 0; gives 0 when there are no players.
	 */
	public int getMaxScore() {
		int max = 0;
		for (PlayerInGame playerInGame : mPlayerButtons) {
			if (playerInGame.getScore() > max) {
				max = playerInGame.getScore();
			}
		}
		return max;
	}

	/**
	 * mRoundView must exist, which is not the case once hideRoundResult has finished.
	 */
	public void setNewHeight(int height) {
		ViewGroup.LayoutParams params = this.mRoundView.getLayoutParams();
		params.height = height;
		mRoundView.setLayoutParams(params);

		params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
	}
}
