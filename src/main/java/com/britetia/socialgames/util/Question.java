/*
 * Holds one question in one of two forms: a numeric answer or three text choices. hasChoices
 * reports which constructor built it. The column name constants repeat those in
 * QuestionsDbAdapter.
 */
package com.britetia.socialgames.util;

public class Question {
    public static final String QUESTIONS_COLUMN_ID = "id_";
    public static final String QUESTIONS_COLUMN_QUESTION = "question_";
    public static final String QUESTIONS_COLUMN_ANSWER_TEXT = "answer_text_";
    public static final String QUESTIONS_COLUMN_ANSWER_NUMBER = "answer_number_";
    public static final String QUESTIONS_COLUMN_CHOICE1 = "choice1_";
    public static final String QUESTIONS_COLUMN_CHOICE2 = "choice2_";
    public static final String QUESTIONS_COLUMN_CHOICE3 = "choice3_";
    public static final String TABLE_QUESTIONS = "questions";
	
	private int mId;
	private String mQuestion;
	private int mAnswer;
	private String mChoice1;
	private String mChoice2;
	private String mChoice3;
	/**
	 * Package-private and set only by the constructors; the choice setters leave it unchanged.
	 */
	boolean mHasChoices = false;
	
	/**
	 * Numeric form: the choices stay null until a setter fills them.
	 */
	public Question(int id, String question, int answer) {
		mId = id;
		mQuestion = question;
		mAnswer = answer;
		mHasChoices = false;
	}
	
	/**
	 * Choice form: getAnswer returns the int default 0.
	 */
	public Question(int id, String question, String choice1, String choice2, String choice3) {
		mId = id;
		mQuestion = question;
		mChoice1 = choice1;
		mChoice2 = choice2;
		mChoice3 = choice3;
		mHasChoices = true;
	}
	
	public int getId() {
		return mId;
	}
	
	public String getQuestion() {
		return mQuestion;
	}
	
	public int getAnswer() {
		return mAnswer;
	}
	
	public String getChoice1() {
		return mChoice1;
	}
	
	public String getChoice2() {
		return mChoice2;
	}
	
	public String getChoice3() {
		return mChoice3;
	}
	
	/**
	 * Maps 1, 2 and 3 to the matching choice; any other number returns null.
	 */
	public String getChoice(int choice) {
		String s = null;
		switch (choice) {
		case 1:
			s = mChoice1;
			break;
		case 2:
			s = mChoice2;
			break;
		case 3:
			s = mChoice3;
			break;
		}
		
		return s;
	}
	
	public void setChoice1(String choice) {
		mChoice1 = choice;
	}
	
	public void setChoice2(String choice) {
		mChoice2 = choice;
	}
	
	public void setChoice3(String choice) {
		mChoice3 = choice;
	}
	
	public boolean hasChoices() {
		return mHasChoices;
	}
}
