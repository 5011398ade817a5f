/*
 * Wraps a prebuilt SQLite question database bundled as the asset "databases/<name>.lgd". onCreate
 * and onUpgrade only set flags. initializeDatabase triggers them through getWritableDatabase and
 * then copies the asset over the database file. After open() stores a readable database in mDb,
 * getQuestionById, getInfoByName and getCount query it, and CleanUp closes it, so queries need
 * open first.
 */
package com.britetia.socialgames.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.britetia.socialgames.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QuestionsDbAdapter extends SQLiteOpenHelper {

	private SQLiteDatabase mDb;
	
    public static final String INFO_COLUMN_NAME = "name_";
    public static final String INFO_COLUMN_VALUE = "value_";
    public static final String QUESTIONS_COLUMN_ID = "id_";
    public static final String QUESTIONS_COLUMN_QUESTION = "question_";
    public static final String QUESTIONS_COLUMN_ANSWER_TEXT = "answer_text_";
    public static final String QUESTIONS_COLUMN_ANSWER_NUMBER = "answer_number_";
    public static final String QUESTIONS_COLUMN_CHOICE1 = "choice1_";
    public static final String QUESTIONS_COLUMN_CHOICE2 = "choice2_";
    public static final String QUESTIONS_COLUMN_CHOICE3 = "choice3_";
    
	private final Context mContext;
	/**
	 * Directory the asset copy is written to: the app data dir plus "/databases/".
	 */
	private String DATABASE_PATH = "";
	private String mDatabaseName;
	
    public static final String TABLE_INFO = "info";
    public static final String TABLE_QUESTIONS = "questions";

    
    /**
     * Set by onCreate and onUpgrade and read only in initializeDatabase.
     */
    private boolean mCreateDatabase = false;
    private boolean mUpgradeDatabase = false;

    /**
     * The key strings are matched against the name_ column of the info table.
     */
    public enum InfoKey {
    	PACKAGE_ID("Package id"),
    	DATA_VERSION("Data version"),
    	CONTENT("Content");
    	
    	private String mKey;
    	
    	InfoKey(String k) {
    		mKey = k;
    	}
    	
    	public String key() {
    		return mKey;
    	}
    }
    
    public QuestionsDbAdapter(Context context, String dbName, int dbVersion) {
    	super(context, dbName, null, dbVersion);
    	mContext = context;
    	mDatabaseName = dbName;
        DATABASE_PATH = mContext.getApplicationInfo().dataDir + "/databases/";		
    }
    
    /*
     * This explicitly initializes the Database
     */
    public void initializeDatabase() {
		// SQLiteOpenHelper calls onCreate for a new file, or onUpgrade when the version is higher,
		// during this call.
		getWritableDatabase();
		
		if (mUpgradeDatabase) {
			// On upgrade the old file is deleted before the copy.
			mContext.deleteDatabase(mDatabaseName);
		}
		
		if (mCreateDatabase || mUpgradeDatabase) {
			try {
				copyDatabase();
			} catch (IOException mIOException) {
				// An IOException becomes an unchecked Error.
				throw new Error("Error copying database");
			}
		}		
    }
    
	private void copyDatabase() throws IOException {
		// Closes the helper's open database before its file is overwritten.
		close();
		//Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open("databases/" + mDatabaseName + ".lgd");
		String outFileName = DATABASE_PATH + mDatabaseName;
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((length = myInput.read(buffer))>0) {
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		// Opens the copied file through the helper, then closes it.
		getWritableDatabase().close();
	}
	
	public QuestionsDbAdapter open() throws SQLException {
		mDb = getReadableDatabase();
		
		return this;
	}
	
	/**
	 * Closes only mDb; open must have been called first.
	 */
	public void CleanUp() {
		mDb.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		mCreateDatabase = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		mUpgradeDatabase = true;
	}

	/**
	 * rowId is a long, so the concatenated selection holds only a number.
	 */
	public Question getQuestionById(long rowId) throws SQLException {
		Question  result = null;
		
		String qFormat = mContext.getResources().getString(R.string.questions_type);
		
		Cursor cursor;
		
		// R.string.questions_type picks the row layout. "ONE_ANSWER" reads the answer number column;
		// any other value reads the three choice columns.
		if ("ONE_ANSWER".equals(qFormat))
			cursor = mDb.query(true, TABLE_QUESTIONS, new String[] {QUESTIONS_COLUMN_ID, QUESTIONS_COLUMN_QUESTION, QUESTIONS_COLUMN_ANSWER_NUMBER}, 
					QUESTIONS_COLUMN_ID + "=" + rowId, null, null, null, null, null);
		else
			cursor = mDb.query(true, TABLE_QUESTIONS, new String[] {QUESTIONS_COLUMN_ID, QUESTIONS_COLUMN_QUESTION, QUESTIONS_COLUMN_CHOICE1, QUESTIONS_COLUMN_CHOICE2, QUESTIONS_COLUMN_CHOICE3}, 
					QUESTIONS_COLUMN_ID + "=" + rowId, null, null, null, null, null);
		
		// Returns null when no row has that id.
		result = cursorToQuestion(cursor, qFormat);
		cursor.close();
		
		return result;
	}

	/**
	 * Column indices follow the order of the projection. If several rows match, the last one is
	 * returned.
	 */
	private Question cursorToQuestion(Cursor cursor, String qFormat) {
		Question result = null;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int id = cursor.getInt(0);
			String question = cursor.getString(1);
			
			if ("ONE_ANSWER".equals(qFormat)) {
				// The answer number column is read as an int.
				int answerNumber = cursor.getInt(2);
				result = new Question(id, question, answerNumber);
			}
			else {
				String choice1 = cursor.getString(2);
				String choice2 = cursor.getString(3);
				String choice3 = cursor.getString(4);
				result = new Question(id, question, choice1, choice2, choice3);
			}
			
			cursor.moveToNext();
		}
		
		return result;
	}
	
	/**
	 * The name is bound as an argument. The caller owns the returned cursor and must close it.
	 */
	public Cursor getInfoByName(InfoKey key) throws SQLException {
		Cursor c = mDb.query(true, TABLE_INFO, new String[] {INFO_COLUMN_NAME, INFO_COLUMN_VALUE}, 
				INFO_COLUMN_NAME + "=?", new String[] {key.key()}, null, null, null, null);
		
		return c;
	}
	
	/**
	 * Counts every row in the questions table; QuestionPackage uses this as its number of
	 * questions.
	 */
	public long getCount() {
		String sql = "SELECT COUNT(*) FROM " + TABLE_QUESTIONS;
		SQLiteStatement statement = mDb.compileStatement(sql);
		long count = statement.simpleQueryForLong();
		statement.close();
		return count;
	}

}
