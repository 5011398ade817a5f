/*
 * Runs a turn-based guessing game: a question is drawn, each player in turn enters a numeric guess
 * with a more/less toggle or picks one of three choices, round results are shown, and the next
 * reader is presented. onCreate reads players, game type and target amount from the intent, then
 * builds the input buttons and draws the first question in a one-shot layout callback, once view
 * sizes are known. goToNextActivity advances through player turns, round results, new rounds and
 * the final result. The game ends once mRemainingAmount reaches zero: when a points target is
 * reached, when the cards run out, or when the countdown driven by TimerGameHandler and updateTime
 * expires.
 */
package com.britetia.socialgames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britetia.socialgames.util.GameType;
import com.britetia.socialgames.util.Question;
import com.britetia.socialgames.util.QuestionManager;
import com.britetia.socialgames.util.SoundPoolHelper;
import com.britetia.socialgames.views.ChoiceInput;
import com.britetia.socialgames.views.GameResult;
import com.britetia.socialgames.views.PlayerInGame;
import com.britetia.socialgames.views.PlayerProgressView;
import com.britetia.socialgames.views.TopControlBar;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

public class QuestionActivity extends Activity implements View.OnClickListener {

  /**
   * Holds the countdown deadline and, on each message, turns the time left into minutes and
   * seconds for the activity. The activity is held through a weak reference, so a queued tick does
   * not keep it alive. This class never reschedules itself; updateTime posts the next tick.
   */
  private static class TimerGameHandler extends Handler {
    private Calendar mEnd;
    private final WeakReference<QuestionActivity> mQuestionActivity;
    private int mMinutes;
    private int mSeconds;

    public TimerGameHandler(QuestionActivity activity, int minutes) {
      mQuestionActivity = new WeakReference<QuestionActivity>(activity);
      mMinutes = minutes;
      mSeconds = 0;
      init();
    }

    /**
     * Recomputes the deadline as now plus the stored minutes and seconds. After a tick, those
     * fields hold the time that was left, so calling this again in onStart resumes from the last
     * shown value: a stop at 1:15 gives a new deadline of now plus 75 seconds.
     */
    public void init() {
      mEnd = Calendar.getInstance();
      mEnd.add(Calendar.MINUTE, this.mMinutes);
      mEnd.add(Calendar.SECOND, this.mSeconds);
    }

    @Override
    public void handleMessage(Message msg) {
      // Residue is in milliseconds. It is cast to int before the division, so 75,400 ms gives 75
      // s, which is 1 minute and 15 seconds. A negative residue gives non-positive values, which
      // updateTime treats as timeout.
      long residue = mEnd.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
      int seconds = (int) residue / 1000;
      mMinutes = seconds / 60;
      mSeconds = seconds - (mMinutes * 60);
      if (mQuestionActivity != null) {
        QuestionActivity activity = mQuestionActivity.get();
        if (activity != null) {
          activity.updateTime(mMinutes, mSeconds);
        }
      }
    }
  }

  /**
   * Intent extra keys for PresentReaderActivity (the reader's long and short names) and for
   * question packages.
   */
  public static final String NEXTREADER = "com.britetia.letgames.NEXTREADER";
  public static final String NEXTREADER_INITIALS = "com.britetia.letgames.NEXTREADER_INITIALS";
  public static final String QUESTION_PACKAGES = "com.britetia.letgames.QUESTION_PACKAGES";
  /**
   * Alert action with no follow-up: the dialog's button only dismisses it.
   */
  public static final int NO_ACTION = 0;
  private String mTitle;
  private GameType mGameType;
  /**
   * The correct number for a question without choices, used when the round result is prepared.
   */
  private int mAnswer;
  private ArrayList<String> mPlayers;
  private int mPlayerIndex;
  /**
   * Players still to guess in the current round; the round result is shown when it reaches zero.
   */
  private int mResiduePlayers;
  /**
   * Target of the game: points for POINTS, number of questions for CARDS, minutes for TIME. The
   * intent default is -1.
   */
  private int mGameAmount;
  /**
   * Amount left before the game ends, checked each time round results are dismissed.
   */
  private int mRemainingAmount;
  private TextView mQuestionView;
  private TextView mAnswerView;
  private LinearLayout mNumberButtons;
  private TopControlBar mTopBar;
  private PlayerProgressView mPlayerProgressView;
  private ImageView mMoreLessMarker;
  private Button mAnswerMore;
  private Button mAnswerLess;
  /**
   * Chosen direction for the round, defaulting to more, and passed to the round result with the
   * answer.
   */
  private boolean mIsMore = true;
  private boolean mShowingRoundResult = false;
  private boolean mShowingGameResult = false;
  /**
   * Set after the first stored guess of a round, so the more/less choice cannot change until the
   * next round starts.
   */
  private boolean moreLessLocked = false;
  /**
   * While true, updateTime ignores ticks and posts no new one, which also stops the timer chain
   * until onStart restarts it.
   */
  private boolean mIsPaused = false;
  private GameResult mGameResult;
  private FrameLayout mAnswerInputContainer;
  private long durationMoreLessBg;
  private int durationMoreLessTxt;
  private int durationGameScore;
  private int animDelayRoundScoreShow;
  private int animDelayRoundScoreHide;
  private LinkedList<ChoiceInput> choiceInputs;
  /**
   * Makes the tick-tock warning play only once per timed game; it is reset when the timer is
   * created.
   */
  private boolean timerWarning;
  /**
   * Request codes for startActivityForResult. CHOOSE_PACKAGE also serves as the alert action that
   * opens the package selector.
   */
  public static final int CHOOSE_PACKAGE = 1;
  public static final int PRESENT_READER = 2;
  private TimerGameHandler mTimerGame;
  private SoundPoolHelper mSoundPoolHelper;
  private Question nextQuestion;
  private String mQuestion;
  /**
   * Selected choice, 1 to 3, in three-choice mode; -1 or 0 means nothing is selected, and
   * storeGuess then refuses the guess.
   */
  private int currentChoice;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question);
    Log.d("LET", "onCreate");

    initSound();

    mQuestionView = (TextView) findViewById(R.id.questionTextView);
    mAnswerView = (TextView) findViewById(R.id.answerTextView);
    mTopBar = (TopControlBar) findViewById(R.id.topBar);
    mPlayerProgressView = (PlayerProgressView) findViewById(R.id.playerProgress);
    mAnswerInputContainer = (FrameLayout) findViewById(R.id.answerInputContainer);
    mGameResult = (GameResult) findViewById(R.id.gameResult);
    mMoreLessMarker = (ImageView) findViewById(R.id.moreLessMarker);
    mAnswerMore = (Button) findViewById(R.id.answerMore);
    mAnswerLess = (Button) findViewById(R.id.answerLess);

    Intent i = getIntent();

    // The player list is required; a missing extra leaves this null and the size call fails.
    mPlayers = i.getStringArrayListExtra(PlayerInputActivity.PLAYERS);
    mPlayerIndex = 0;
    mResiduePlayers = mPlayers.size();

    int type = i.getIntExtra(GameTypeActivity.GAMETYPE, GameType.UNKNOWN.getValue());
    mGameType = GameType.valueOf(type);
    // -1 when no amount is sent.
    mGameAmount = i.getIntExtra(GameTypeActivity.GAMEAMOUNT, -1);
    mRemainingAmount = mGameAmount;

    Resources res = this.getResources();
    durationMoreLessBg = res.getInteger(R.integer.anim_dur_more_less_bg);
    durationMoreLessTxt = res.getInteger(R.integer.anim_dur_more_less_text_color);
    durationGameScore = res.getInteger(R.integer.anim_dur_game_score);
    animDelayRoundScoreShow = res.getInteger(R.integer.anim_delay_round_score_show_progress);
    animDelayRoundScoreHide = res.getInteger(R.integer.anim_delay_round_score_hide_progress);
    mNumberButtons = (LinearLayout) findViewById(R.id.inputView);
    // The input view is built once its size is known
    mNumberButtons.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {

          @SuppressLint("NewApi")
          @Override
          public void onGlobalLayout() {
            // The listener is removed on its first call, so the buttons are added and the first
            // question drawn only once. The removal method changed name at JELLY_BEAN.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
              mNumberButtons.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
              mNumberButtons.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            setupInputView();
            // Runs after setupInputView so that, in three-choice mode, the choice inputs exist
            // before setChoices fills them.
            initGame();

          }
        });

  }

  protected void onPause() {
    super.onPause();
    // Stops the countdown from updating the top bar while another activity, such as the menu, is
    // in front.
    mIsPaused = true;
  }

  @Override
  protected void onStart() {
    super.onStart();
    mIsPaused = false;
    // For a TIME game, setTopMenu has already lowered mRemainingAmount by one and a timeout sets
    // it to 0, so this check restarts the timer only in a running timed game. For other types
    // mTimerGame stays null.
    if (mRemainingAmount > 0 && mTimerGame != null) {
      // A tick still queued from before the stop is dropped, so only one chain runs.
      mTimerGame.removeMessages(1);
      mTimerGame.init();
      mTimerGame.sendEmptyMessageDelayed(1, 1000);
    }
  }

  /**
   * Preloads the game's sounds into the shared SoundPoolHelper, so later playFromResId calls can
   * play them by resource id.
   */
  private void initSound() {
    mSoundPoolHelper = SoundPoolHelper.getInstance();
    mSoundPoolHelper.load(R.raw.less);
    mSoundPoolHelper.load(R.raw.more);
    mSoundPoolHelper.load(R.raw.new_round);
    mSoundPoolHelper.load(R.raw.new_player_turn);
    mSoundPoolHelper.load(R.raw.results);
    mSoundPoolHelper.load(R.raw.winner);
    mSoundPoolHelper.load(R.raw.settings);
    mSoundPoolHelper.load(R.raw.timeout_tiktak);
    mSoundPoolHelper.load(R.raw.timeout_descend);
  }

  /**
   * Each tick either shows the remaining time and posts the next tick one second later, or, at
   * zero, ends the timed game. At timeout it sets mRemainingAmount to 0 and posts nothing, so the
   * chain stops, and the game result appears the next time round results are dismissed.
   */
  public void updateTime(int minutes, int seconds) {
    if (!mIsPaused) {
      if (minutes <= 0 && seconds <= 0) {
        mTitle = " 0:00";
        mTopBar.setTitle(mTitle);
        mRemainingAmount = 0;
        mSoundPoolHelper.playFromResId(R.raw.timeout_descend);
        mTopBar.toggleIcon();
      } else {
        // The "% 2d" pattern pads minutes with a space to two characters, so 1 minute 5 seconds
        // reads " 1:05" and 12:30 reads "12:30".
        mTitle = String.format("% 2d", minutes) + ":" + String.format("%02d", seconds);
        mTopBar.setTitle(mTitle);
        mTimerGame.sendEmptyMessageDelayed(1, 1000);
      }
      // Triggers within the last five seconds, including at timeout if it has not fired yet.
      if (minutes == 0 && seconds <= 5 && !timerWarning) {
        timerWarning = true;
        mSoundPoolHelper.playFromResId(R.raw.timeout_tiktak);
      }
    }
  }

  /**
   * Sets the game type icon and the progress title. POINTS shows the leading score against the
   * target, and CARDS shows the questions used. For a 10-card game whose first question is drawn,
   * the remaining amount is 9, so the arguments are 1 and 10.
   */
  private void setTopMenu() {
    mTopBar.setIcon(mGameType.getIcon());

    switch (mGameType) {
      case POINTS:
        mTitle = getResources().getQuantityString(R.plurals.top_points, mGameAmount,
            mGameAmount - mRemainingAmount, mGameAmount);
        break;
      case TIME:
        // Only true on the first call of a timed game; lowering the remaining amount by one marks
        // the timer as started, so later calls keep the current countdown and only re-set its last
        // title.
        if (mGameAmount == mRemainingAmount) {
          timerWarning = false;
          mRemainingAmount--;

          mTimerGame = new TimerGameHandler(this, mGameAmount);
          // Shows the full time at once and posts the first tick one second later.
          updateTime(mGameAmount, 0);
        }

        break;
      case CARDS:
        mTitle = getResources().getQuantityString(R.plurals.top_cards, mGameAmount,
            mGameAmount - mRemainingAmount, mGameAmount);

        break;
      default:
        break;
    }
    mTopBar.setTitle(mTitle);
  }

  /**
   * Resets the result flags, draws the first question and counts it against the game amount.
   */
  private void initGame() {
    mShowingGameResult = false;
    mShowingRoundResult = false;
    setNextQuestion();
    updateGameAmount();
  }

  /**
   * Draws a question from a new QuestionManager. When none is available, it shows a dialog whose
   * OK opens the package selector; onActivityResult then draws again. For choice questions the
   * three inputs are filled, and otherwise the correct number is kept in mAnswer.
   */
  private boolean setNextQuestion() {
    boolean result = true;
    nextQuestion = new QuestionManager(this).getNextQuestion();
    if (nextQuestion == null) {
      Resources res = this.getResources();
      alert(res.getString(R.string.dialog_choose_a_package_title),
          res.getString(R.string.dialog_choose_a_package_msg), CHOOSE_PACKAGE);
      result = false;
    } else {
      mQuestion = nextQuestion.getQuestion();
      if (nextQuestion.hasChoices()) {
        setChoices(nextQuestion);
      } else {
        mAnswer = nextQuestion.getAnswer();
      }
      mQuestionView.setText(mQuestion);
    }
    return result;

  }

  /**
   * Updates the amount left and the title. POINTS recomputes it from the best score: with a target
   * of 10 and a leader at 7, 3 is left. CARDS subtracts one for each question drawn. TIME is
   * handled only through the timer.
   */
  private void updateGameAmount() {

    switch (mGameType) {
      case POINTS:
        mRemainingAmount = mGameAmount - mPlayerProgressView.getMaxScore();
        break;
      case CARDS:
        mRemainingAmount--;
        break;
      default:
        break;
    }
    setTopMenu();
  }

  public void showMenu(View view) {
    mIsPaused = true;
    mSoundPoolHelper.playFromResId(R.raw.settings);
    Intent i = new Intent(this, MenuActivity.class);
    startActivity(i);
  }

  /**
   * Advances the game by one step. While a player is guessing, it stores the guess and moves to
   * the next player, or shows the round result after the last one. While a round result shows, it
   * hides it and either ends the game or starts the next round. While the game result shows, it
   * asks for a new game.
   */
  public void goToNextActivity(View view) {
    if (mShowingGameResult) {
      onNewGame();
    } else {
      if (!mShowingRoundResult) {
        if (nextQuestion == null) {
          // The package prompt was dismissed with no question drawn: a question, or the prompt
          // again, comes first.
          setNextQuestion();
        } else if (!storeGuess()) {
          // The user has not provided all information (either answer
          // text field
          // is empty or no choice selected)
          mSoundPoolHelper.playFromResId(R.raw.forward2);
          // The warning sound is played but is not among those preloaded in initSound.
          Resources res = this.getResources();
          alert(res.getString(R.string.dialog_answer_missing_title),
              res.getString(R.string.dialog_answer_missing_msg), NO_ACTION);
        } else {
          // Clears the selected choice so the next player must pick again; -1 fails the range
          // check in storeGuess.
          setChoice(-1);

          // The first guess of the round fixes more or less for everyone who follows in that
          // round.
          if (!moreLessLocked) {
            moreLessLocked = true;
            mMoreLessMarker.setImageResource(R.drawable.rectangle_more_or_less_locked);
          }

          // With 3 players starting at index 0, three guesses bring the index back to 0.
          mPlayerIndex = (mPlayerIndex + 1) % mPlayers.size();
          mResiduePlayers--;
          mAnswerView.setText("");

          if (mResiduePlayers <= 0) {
            mSoundPoolHelper.playFromResId(R.raw.results);

            if (nextQuestion.hasChoices()) {
              mPlayerProgressView.prepareRoundResultWithChoices(nextQuestion);
            } else {
              mPlayerProgressView.prepareRoundResultWithAnswer(mIsMore, mAnswer);
            }
            mPlayerProgressView.raiseProgress(animDelayRoundScoreShow);
            // For POINTS the scores have just changed, so the remaining amount is updated before
            // the result is dismissed, and that dismissal can end the game.
            if (mGameType.equals(GameType.POINTS)) {
              updateGameAmount();
            }
            mShowingRoundResult = true;
          } else {
            mSoundPoolHelper.playFromResId(R.raw.new_player_turn);
            mPlayerProgressView.next();
          }
        }
      } else {
        // hide round results, prepare next round and present next reader
        mPlayerProgressView.hideRoundResult();
        mPlayerProgressView.lowerProgress(animDelayRoundScoreHide);
        // For CARDS with 3 questions: initGame leaves 2, the end of round 1 leaves 1, the end of
        // round 2 leaves 0, and dismissing round 3's result shows the game result.
        if (mRemainingAmount <= 0) {
          mSoundPoolHelper.playFromResId(R.raw.winner);
          showGameResult();
        } else {
          mShowingRoundResult = false;
          mSoundPoolHelper.playFromResId(R.raw.new_round);

          // Set more to true as default answer for the next round
          moreLessLocked = false;
          mMoreLessMarker.setImageResource(R.drawable.rectangle_theme_main);
          // Animates only when the marker actually has to move back from less to more.
          if (!mIsMore) {
            mIsMore = true;
            animateMoreLess();
          }

          // The next question is not drawn here. It is drawn in onActivityResult once the reader
          // screen returns.
          updateGameAmount();
          // The index is advanced once more, so each round's reader is one player later than the
          // last: with 3 players, round 1 starts at 0 and round 2 at 1.
          mPlayerIndex = (mPlayerIndex + 1) % mPlayers.size();
          mResiduePlayers = mPlayers.size();
          mPlayerProgressView.next();
          presentNextReader();
        }
      }
    }
  }

  /**
   * Sorts the players by score, highest first, and adds them to the result view. Every player who
   * ties the top score is marked a winner, but only when that score is above 0: scores 5, 5 and 2
   * give two winners, and all zeros give none.
   */
  private void showGameResult() {
    LinkedList<PlayerInGame> buttons = mPlayerProgressView.getPlayersInGame();
    Collections.sort(buttons, new Comparator<PlayerInGame>() {

      @Override
      public int compare(PlayerInGame lhs, PlayerInGame rhs) {
        return lhs.getScore() == rhs.getScore() ? 0
            : (lhs.getScore() < rhs.getScore() ? -1 : 1);
      }
    });
    // The comparator sorts in ascending order, so reversing puts the highest score at the head for
    // peek.
    Collections.reverse(buttons);
    int winnerScore = buttons.peek().getScore();

    int point;
    for (PlayerInGame playerInGame : buttons) {
      point = playerInGame.getScore();
      if (winnerScore > 0 && point == winnerScore) {
        mGameResult.addPlayer(playerInGame.getShortName(), playerInGame.getLongName(),
            point, true);
      } else {
        mGameResult.addPlayer(playerInGame.getShortName(), playerInGame.getLongName(),
            point, false);
      }
    }
    mGameResult.setVisibility(View.VISIBLE);
    // Places the result view below by the container's height and slides it up to y 0.
    ViewHelper.setY(mGameResult, mAnswerInputContainer.getHeight());
    ViewPropertyAnimator.animate(mGameResult).setDuration(durationGameScore).y(0);
    mShowingGameResult = true;
    mPlayerProgressView.raiseProgress(animDelayRoundScoreShow);
  }

  /**
   * Passes the current player's long and short names to the reader screen. Its return, under
   * PRESENT_READER, makes onActivityResult draw the round's question.
   */
  private void presentNextReader() {
    Intent intent = new Intent(this, PresentReaderActivity.class);
    intent.putExtra(NEXTREADER, mPlayerProgressView.getCurrentPlayer().getLongName());
    intent.putExtra(NEXTREADER_INITIALS, mPlayerProgressView.getCurrentPlayer()
        .getShortName());
    startActivityForResult(intent, PRESENT_READER);

  }

  /**
   * Returns through onActivityResult under CHOOSE_PACKAGE, which tries to draw a question again.
   */
  private void presentPackageSelector() {
    Intent intent = new Intent(this, PlayStoreActivity.class);
    startActivityForResult(intent, CHOOSE_PACKAGE);

  }

  // Store the players answer. OR one button in the progress view layout will
  // display the players answer.
  private boolean storeGuess() {
    // Returns false, storing nothing, when no choice is selected or no number has been typed.
    boolean result = true;
    if (nextQuestion.hasChoices()) {
      // Only choices 1 to 3 are accepted, matching the three inputs numbered 1 to 3 in
      // setupInputViewForThreeChoices.
      if (currentChoice < 1 || 3 < currentChoice) {
        // No valid choice selected
        result = false;
      } else {
        mPlayerProgressView.storeGuess(currentChoice);
      }
    } else {
      String ansStr = mAnswerView.getText().toString();
      if (ansStr.isEmpty()) {
        result = false;
      } else {
        // numberClicked appends digits and stops at four, so the value is at most 9999; leading
        // zeros are kept in the text, so "007" stores 7.
        int answer = Integer.parseInt(ansStr);
        mPlayerProgressView.storeGuess(answer);
      }
    }

    return result;
  }

  /**
   * Appends the digit to the answer text; after four digits, further presses are ignored.
   */
  public void numberClicked(int num) {
    String number = Integer.toString(num);
    String currentGuess = mAnswerView.getText().toString();
    if (currentGuess.length() < 4) {
      currentGuess = currentGuess + number;
      mAnswerView.setText(currentGuess);
    }
  }

  public void clearGuess(View view) {
    mAnswerView.setText("");
  }

  /**
   * Acts only while the round's direction is unlocked and the choice actually changes, so repeated
   * presses neither replay the sound nor restart the animation.
   */
  public void moreSelected(View view) {
    if (!moreLessLocked && !mIsMore) {
      mIsMore = true;
      mSoundPoolHelper.playFromResId(R.raw.more);
      animateMoreLess();
    }
  }

  public void lessSelected(View view) {
    if (!moreLessLocked && mIsMore) {
      mIsMore = false;
      mSoundPoolHelper.playFromResId(R.raw.less);
      animateMoreLess();
    }
  }

  /**
   * Slides the marker under the chosen button: to x 0 for more, or one marker width to the right
   * for less. It also cross-fades the two buttons' text colors. ArgbEvaluator blends each color
   * channel apart; a plain int interpolation would pass through unrelated colors.
   */
  private void animateMoreLess() {
    Integer colorSelected = getResources().getColor(R.color.theme_second_color);
    Integer colorDeselected = getResources().getColor(R.color.game_type_not_chosen_color);
    Button from;
    Button to;
    if (mIsMore) {
      ViewPropertyAnimator.animate(mMoreLessMarker).setDuration(durationMoreLessBg).x(0);
      from = mAnswerLess;
      to = mAnswerMore;
    } else {
      ViewPropertyAnimator.animate(mMoreLessMarker).setDuration(durationMoreLessBg)
          .x(mMoreLessMarker.getWidth());
      from = mAnswerMore;
      to = mAnswerLess;
    }
    ValueAnimator animFrom = ObjectAnimator.ofInt(from, "textColor", colorSelected,
        colorDeselected);
    animFrom.setDuration(durationMoreLessTxt);
    animFrom.setEvaluator(new ArgbEvaluator());
    ValueAnimator animTo = ObjectAnimator.ofInt(to, "textColor", colorDeselected,
        colorSelected);
    animTo.setDuration(durationMoreLessTxt);
    animTo.setEvaluator(new ArgbEvaluator());
    animFrom.start();
    animTo.start();
  }

  /**
   * An OK on a CHOOSE_PACKAGE alert opens the package selector. Any other action only dismisses
   * it. The two-argument overload below is the yes/no confirmation for a new game.
   */
  void alert(String title, String message, int action) {
    AlertDialog.Builder bld = new AlertDialog.Builder(this);
    bld.setTitle(title);
    bld.setMessage(message);
    if (action == CHOOSE_PACKAGE) {
      bld.setNeutralButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          presentPackageSelector();
        }

      });
    } else {
      bld.setNeutralButton(R.string.dialog_ok, null);
    }
    bld.create().show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Draws a question after both the reader screen and the package selector return, whatever the
    // request or result code. If none is available yet, the package prompt appears again.
    setNextQuestion();
  }

  public void setupInputView() {
    Resources res = getResources();
    // A string resource picks the input mode: "ONE_ANSWER" builds the numeric keypad, and any
    // other value builds three choice buttons.
    String type = res.getString(R.string.questions_type);
    if ("ONE_ANSWER".equals(type)) {

      setupInputViewForOneAnswer();
    } else {
      setupInputViewForThreeChoices();
    }
  }

  /**
   * The null check lets the layout callback and setChoices both call this while the buttons are
   * built only once. The answer area is hidden and its height goes to the three vertically stacked
   * choices.
   */
  private void setupInputViewForThreeChoices() {
    if (choiceInputs == null) {
      choiceInputs = new LinkedList<ChoiceInput>();
      Resources res = getResources();
      View view = findViewById(R.id.answerArea);
      int height = mNumberButtons.getHeight() + view.getMeasuredHeight();
      view.setVisibility(View.GONE);
      View questionParent = findViewById(R.id.questionTextViewParent);
      int fullHeight = mAnswerInputContainer.getHeight() - questionParent.getMeasuredHeight();
      mPlayerProgressView.setNewHeight(fullHeight);

      int buttonSize = res.getDimensionPixelSize(R.dimen.diameter_medium);
      int threeHeight = 3 * buttonSize;
      // With height 600 and a button size of 150, the three buttons use 450 and the gap would be
      // 75, but it is capped at a third of a button, 50. The leftover, 600 - 450 - 100 = 50, also
      // capped at one gap, becomes the top spacer.
      int maxSpace = ((height - threeHeight) / 2);
      int spaceBetweenButtons = maxSpace;
      if (spaceBetweenButtons > (buttonSize / 3)) {
        spaceBetweenButtons = (buttonSize / 3);
      }
      FrameLayout.LayoutParams spacerParams = new FrameLayout.LayoutParams(
          spaceBetweenButtons, spaceBetweenButtons);
      int residualSpace = height - threeHeight - 2 * spaceBetweenButtons;
      if (residualSpace > spaceBetweenButtons) {
        residualSpace = spaceBetweenButtons;
      }
      if (residualSpace > 0) {
        FrameLayout.LayoutParams spacerParamsTop = new FrameLayout.LayoutParams(
            residualSpace, residualSpace);

        View topSpacer = new View(this);
        topSpacer.setLayoutParams(spacerParamsTop);
        // id used for spacer between buttons, not for functionality
        topSpacer.setId(View.NO_ID);
        mNumberButtons.addView(topSpacer);
      }

      // The choices are numbered 1 to 3. In choice mode, onClick reads the clicked view's id as
      // that number and passes it to setChoice.
      for (int i = 1; i < 4; i++) {
        ChoiceInput input = new ChoiceInput(this);
        input.init("", i, this);
        choiceInputs.add(input);
        mNumberButtons.addView(input);
        if (i < 3) {
          View spacer = new View(this);
          spacer.setLayoutParams(spacerParams);
          // id used for spacer between buttons, not for functionality
          spacer.setId(View.NO_ID);
          mNumberButtons.addView(spacer);
        }
      }
    }
  }

  /**
   * Builds a digit keypad sized to the space measured at layout time. It uses three rows (1-3,
   * 4-6, 7-9 plus 0) when the height allows, and otherwise two rows of five (1-5, 6-9 plus 0). The
   * marker is first made as tall as the more/less button row.
   */
  private void setupInputViewForOneAnswer() {
    Resources res = getResources();

    LinearLayout.LayoutParams markerParams = (LinearLayout.LayoutParams) mMoreLessMarker
        .getLayoutParams();
    markerParams.height = ((View) mAnswerMore.getParent()).getHeight();
    mMoreLessMarker.setLayoutParams(markerParams);

    View questionParent = findViewById(R.id.questionTextViewParent);
    int fullHeight = mAnswerInputContainer.getHeight() - questionParent.getMeasuredHeight();
    mPlayerProgressView.setNewHeight(fullHeight);

    int width = mNumberButtons.getWidth();
    int height = mNumberButtons.getHeight();

    int buttonSize = res.getDimensionPixelSize(R.dimen.diameter_medium);

    int nbrSpaces = 4;
    // Three rows need three buttons plus four vertical gaps of a fifth of a button each: with a
    // button size of 100, that is 300 + 80 = 380. Any height from 342 (90%) up is accepted.
    int threeHeightMin = 3 * buttonSize + (buttonSize / 5) * nbrSpaces;
    boolean spaceForThreeRows = false;
    // 3 rows if we have more than ~90% of the space required
    if (0.9 * threeHeightMin <= height) {
      spaceForThreeRows = true;
    }

    float textSize = res.getDimension(R.dimen.font_size_answer);

    LinearLayout.LayoutParams spacerParams;
    LinearLayout.LayoutParams lineParams;
    ViewGroup.LayoutParams buttonParams = new FrameLayout.LayoutParams(buttonSize,
        buttonSize);

    if (spaceForThreeRows) {
      int threeHeight = 3 * buttonSize;
      // The gap is the smaller of the vertical gap and the horizontal gap for four columns, so it
      // fits both ways. With height 400, width 500 and a button size of 100, it is min(25, 33) =
      // 25, under the cap of 50.
      int space = ((height - threeHeight) / nbrSpaces);
      int fourWidth = 4 * buttonSize;
      int columnSpace = (width - fourWidth) / 3;
      if (columnSpace < space) {
        space = columnSpace;
      }

      // The spacing between buttons should be at most half the button size.
      if (space > (buttonSize / 2)) {
        space = (buttonSize / 2);
      }

      spacerParams = new LinearLayout.LayoutParams(space, space);

      View topSpacer = findViewById(R.id.spacerAfterQuestion);
      topSpacer.setLayoutParams(spacerParams);

      View startSpacer = new View(this);
      startSpacer.setLayoutParams(spacerParams);
      // id used for spacer between buttons, not for functionality
      startSpacer.setId(View.NO_ID);
      mNumberButtons.addView(startSpacer);

      lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          buttonSize);

      LinearLayout l1 = new LinearLayout(this);
      l1.setOrientation(LinearLayout.HORIZONTAL);
      l1.setLayoutParams(lineParams);

      for (int i = 1; i < 4; i++) {
        l1.addView(createNumberButton(i, textSize, buttonParams));
        if (i < 3) {
          View spacer = new View(this);
          spacer.setLayoutParams(spacerParams);
          // id used for spacer between buttons, not for functionality
          spacer.setId(View.NO_ID);
          l1.addView(spacer);
        }
      }

      View rowSpacer1 = new View(this);
      rowSpacer1.setLayoutParams(spacerParams);
      // id used for spacer between buttons, not for functionality
      rowSpacer1.setId(View.NO_ID);

      mNumberButtons.addView(l1);
      mNumberButtons.addView(rowSpacer1);

      LinearLayout l2 = new LinearLayout(this);
      l2.setOrientation(LinearLayout.HORIZONTAL);
      l2.setLayoutParams(lineParams);

      for (int i = 4; i < 7; i++) {
        l2.addView(createNumberButton(i, textSize, buttonParams));
        if (i < 6) {
          View spacer = new View(this);
          spacer.setLayoutParams(spacerParams);
          // id used for spacer between buttons, not for functionality
          spacer.setId(View.NO_ID);
          l2.addView(spacer);
        }
      }

      View rowSpacer2 = new View(this);
      rowSpacer2.setLayoutParams(spacerParams);
      // id used for spacer between buttons, not for functionality
      rowSpacer2.setId(View.NO_ID);

      mNumberButtons.addView(l2);
      mNumberButtons.addView(rowSpacer2);

      LinearLayout l3 = new LinearLayout(this);
      l3.setOrientation(LinearLayout.HORIZONTAL);
      l3.setLayoutParams(lineParams);

      for (int i = 7; i < 10; i++) {
        l3.addView(createNumberButton(i, textSize, buttonParams));
        View spacer = new View(this);
        spacer.setLayoutParams(spacerParams);
        // id used for spacer between buttons, not for functionality
        spacer.setId(View.NO_ID);
        l3.addView(spacer);
      }

      // The 0 button follows 7, 8 and 9, each of which has a spacer after it, making four buttons
      // in the last row.
      l3.addView(createNumberButton(0, textSize, buttonParams));

      mNumberButtons.addView(l3);

      // 5 columns on two rows
    } else {
      int twoHeight = 2 * buttonSize;
      // Two rows leave three vertical gaps, and five columns leave four horizontal gaps.
      int space = ((height - twoHeight) / 3);
      int fiveWidth = 5 * buttonSize;
      int columnSpace = (width - fiveWidth) / 4;
      if (columnSpace < space) {
        space = columnSpace;
      }

      // The spacing between buttons should be at most half the button size.
      if (space > (buttonSize / 2)) {
        space = (buttonSize / 2);
      }

      spacerParams = new LinearLayout.LayoutParams(space, space);

      View topSpacer = findViewById(R.id.spacerAfterQuestion);
      topSpacer.setLayoutParams(spacerParams);

      View startSpacer = new View(this);
      startSpacer.setLayoutParams(spacerParams);
      // id used for spacer between buttons, not for functionality
      startSpacer.setId(View.NO_ID);
      mNumberButtons.addView(startSpacer);

      lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          buttonSize);

      LinearLayout l1 = new LinearLayout(this);
      l1.setOrientation(LinearLayout.HORIZONTAL);
      l1.setLayoutParams(lineParams);

      for (int i = 1; i < 6; i++) {
        l1.addView(createNumberButton(i, textSize, buttonParams));
        if (i < 5) {
          View spacer = new View(this);
          spacer.setLayoutParams(spacerParams);
          // id used for spacer between buttons, not for functionality
          spacer.setId(View.NO_ID);
          l1.addView(spacer);
        }
      }

      View rowSpacer1 = new View(this);
      rowSpacer1.setLayoutParams(spacerParams);
      // id used for spacer between buttons, not for functionality
      rowSpacer1.setId(View.NO_ID);

      mNumberButtons.addView(l1);
      mNumberButtons.addView(rowSpacer1);

      LinearLayout l2 = new LinearLayout(this);
      l2.setOrientation(LinearLayout.HORIZONTAL);
      l2.setLayoutParams(lineParams);

      for (int i = 6; i < 10; i++) {
        l2.addView(createNumberButton(i, textSize, buttonParams));
        View spacer = new View(this);
        spacer.setLayoutParams(spacerParams);
        // id used for spacer between buttons, not for functionality
        spacer.setId(View.NO_ID);
        l2.addView(spacer);
      }

      l2.addView(createNumberButton(0, textSize, buttonParams));

      mNumberButtons.addView(l2);
    }
  }

  /**
   * @param number
   *          the number assigned to the button
   * @param textSize
   *          the text size in pixels
   * @param buttonParams
   *          the layout parameters of the button
   * @return a new button to the activity, also sets button data
   */
  private Button createNumberButton(int number, float textSize,
      ViewGroup.LayoutParams buttonParams) {
    Button button = new Button(this);
    // The digit becomes the view id, which onClick reads back as the number pressed.
    button.setId(number);
    button.setText(Integer.toString(number));
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    button.setLayoutParams(buttonParams);
    button.setBackgroundResource(R.drawable.circle_theme_main);
    button.setTextColor(this.getResources().getColor(R.color.main_text_color));
    button.setOnClickListener(this);
    return button;
  }

  @Override
  public void onClick(View v) {
    // The mode is taken from whether choice inputs exist: in choice mode the id is a choice
    // number, and otherwise it is a digit to append.
    int num = v.getId();
    if (choiceInputs != null && choiceInputs.size() > 0) {
      setChoice(num);
    } else {
      numberClicked(num);
    }

  }

  /**
   * @param num
   *          The index of the chosen input view. The list of views starts at 1.
   */
  private void setChoice(int num) {
    // The raw value is kept, so -1 stays invalid for storeGuess. Values above the list size are
    // clamped and then made zero-based: 2 selects index 1, while -1 becomes -2, which matches no
    // index and deselects all.
    currentChoice = num;
    if (choiceInputs != null && choiceInputs.size() > 0) {
      if (num > choiceInputs.size()) {
        num = choiceInputs.size();
      }
      num--;
      ChoiceInput input;
      for (int i = 0; i < choiceInputs.size(); i++) {
        input = choiceInputs.get(i);
        if (i == num) {
          input.setSelected(true);
        } else {
          input.setSelected(false);
        }
      }
    }
  }

  /**
   * Fills each empty choice text with a randomly drawn player name, with no player drawn twice.
   * Each slot is filled only when the list has enough players: 1 for the first slot, 2 for the
   * second, 3 for the third. Then each redraw loop always finds an unused index. The names are
   * written back to the question, which is later passed to prepareRoundResultWithChoices.
   */
  private void setChoices(Question question) {
    if (choiceInputs == null) {
      setupInputView();
    }
    Set<Integer> ints = new HashSet<Integer>();
    Random rand = new Random();
    String choice;
    int c;

    choice = question.getChoice1();
    if (mPlayers.size() > 0 && (choice == null || choice.trim().equals(""))) {
      c = rand.nextInt(mPlayers.size());
      ints.add(c);
      choice = mPlayers.get(c);
      question.setChoice1(choice);
    }
    choiceInputs.get(0).setChoice(choice);

    choice = question.getChoice2();
    if (mPlayers.size() > 1 && (choice == null || choice.trim().equals(""))) {
      c = rand.nextInt(mPlayers.size());
      while (ints.contains(c)) {
        c = rand.nextInt(mPlayers.size());
      }
      ints.add(c);
      choice = mPlayers.get(c);
      question.setChoice2(choice);
    }
    choiceInputs.get(1).setChoice(choice);

    choice = question.getChoice3();
    if (mPlayers.size() > 2 && (choice == null || choice.trim().equals(""))) {
      c = rand.nextInt(mPlayers.size());
      while (ints.contains(c)) {
        c = rand.nextInt(mPlayers.size());
      }
      ints.add(c);
      choice = mPlayers.get(c);
      question.setChoice3(choice);
    }
    choiceInputs.get(2).setChoice(choice);

  }

  @Override
  public void onBackPressed() {
    // Back does not leave the game directly; it asks for confirmation first.
    onNewGame();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    switch (keyCode) {
      // Consuming the back key keeps the framework from finishing the activity; the confirmation
      // dialog decides instead.
      case KeyEvent.KEYCODE_BACK:
        onNewGame();
        result = true;
        break;

      default:
        result = super.onKeyDown(keyCode, event);
        break;
    }
    return result;
  }

  /**
   * The dialog's yes calls newGameConfirmed, and no only dismisses it.
   */
  public void onNewGame() {
    Resources res = getResources();
    alert(res.getString(R.string.start_new_game_confirm_title),
        res.getString(R.string.start_new_game_confirm_txt));
  }

  public void newGameConfirmed() {
    SoundPoolHelper.getInstance().playFromResId(R.raw.settings);
    // Returns to this activity's declared parent through NavUtils, which ends the current game.
    NavUtils.navigateUpFromSameTask(this);
  }

  void alert(String title, String message) {
    AlertDialog.Builder bld = new AlertDialog.Builder(this);
    bld.setTitle(title);
    bld.setMessage(message);
    bld.setNegativeButton(R.string.dialog_no, null);
    bld.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        newGameConfirmed();
      }

    });

    bld.create().show();
  }

}
