package com.pelbetro;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelbetro.pojo.Receipt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Uses a prebuilt SQLite file copied from assets instead of creating tables in onCreate; schema
 * version is fixed at 1.
 */
public class DBHelper extends SQLiteOpenHelper {

	private SQLiteDatabase myDataBase;
	private Context mContext;
	File file;

	// Database Name
	public static String DB_NAME = "rtobooking.sqlite";

	/**
	 * Constructor Takes Context to create database
	 */
	public DBHelper(Context context) {
		super(context,DB_NAME, null, 1);
		mContext = context;
		System.out.println("in constructor");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("Update", "on Create");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Creates the databases directory if it does not exist.
	 */
	@SuppressLint("SdCardPath")
	private void isDirectoryPresent() {
		// Copying into databases/ fails if the directory is absent, since FileOutputStream does
		// not create parents.
		file = new File("/data/data/" + mContext.getPackageName()
				+ "/databases/");
		if (!file.isDirectory()) {
			file.mkdir();
		}
	}

	// ***************** For Creating and Opening Database *****************

	/**
	 * Check database if not available then call to copy database
	 */
	public void createDatabaseFile() {
		isDirectoryPresent();
		// An existing file is never replaced, so a newer asset database only takes effect after
		// the app data is cleared.
		file = mContext.getDatabasePath(DB_NAME);
		if (!file.exists())
			copyDatabase(file);
	}

	/**
	 * Copy Database from asset file for offline database. This method would be
	 * called only if pre populate file not available on the path. This commonly
	 * occurs when application installed on fresh device
	 */
	private void copyDatabase(File file) {
		try {

			// On an IOException mid-copy the partial file is deleted, so a later call copies it
			// again.
			file.createNewFile();
			InputStream mInput = mContext.getAssets().open(DB_NAME);
			OutputStream mOutput = new FileOutputStream(file);

			byte[] mBuffer = new byte[1024];
			int mLength;

			// read() returns -1 at end of stream; the loop also stops on 0, which a blocking read
			// does not return here.
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mInput.close();
			mOutput.close();
			Log.d(this.getClass().getSimpleName(),
					"File does not exists & Newly created");
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();

		}

	}

	/**
	 * Opens the database if it is not already open
	 */
	public void openDataBase() {
		try {
			// Reuses one open handle; close() releases it, so each insert or read reopens it.
			if (myDataBase == null || !myDataBase.isOpen()) {
				myDataBase = SQLiteDatabase.openDatabase(mContext
						.getDatabasePath(DB_NAME).getAbsolutePath(),
						null, SQLiteDatabase.OPEN_READWRITE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Cursor getTour(SQLiteDatabase db, String strPIn) {
		return db.rawQuery(
				"select * from tour_location where tour_id = ?",
				new String[] { strPIn });
	}

	// *************** For Creating and Opening Database ends *****************

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Inserts Receipt
	 **/

	public void insertReceipt(Receipt receipt) {

		openDataBase();
		// A database that could not be opened stores nothing.
		if (myDataBase == null)
			return;
		ContentValues values = new ContentValues();
		// Every getter is trimmed, so any null field throws before the insert.
		values.put("receipt_id", receipt.getReceiptNo().trim());
		values.put("llno", receipt.getLlno().trim());
		values.put("dob", receipt.getDob().trim());
		values.put("vehicle_type", receipt.getCOV().trim());
		values.put("ll_issue_date", receipt.getLlIssueDate().trim());
		values.put("appoinment_date", receipt.getAppointmentDate().trim());
		values.put("start_time", receipt.getStartTime().trim());
		values.put("name", receipt.getApplicantName().trim());
		values.put("rto", receipt.getRto().trim());
		values.put("district_code", receipt.getDistrictCode().trim());
		values.put("end_time", receipt.getEndTime().trim());

		// Receipts are deduplicated by receipt_id, and a blank receipt number is never stored.
		if (!isStored(receipt) && receipt.getReceiptNo().trim().length() > 0) {
			myDataBase.insert("receipt", null, values);
		}
		close();
	}

	/**
	 * Returns true if a receipt with the given receipt number is present in
	 * database otherwise returns false
	 * 
	 */
	private boolean isStored(Receipt receipt) {

		boolean stored = false;
		Cursor cursor = myDataBase.rawQuery(
				"select * from receipt where receipt_id = ?",
				new String[] { receipt.getReceiptNo().trim() });
		if (cursor != null && cursor.getCount() > 0)
			stored = true;
		if (cursor != null)
			cursor.close();

		return stored;
	}

	public ArrayList<Receipt> getMyReceipts() {
		ArrayList<Receipt> receipts = new ArrayList<Receipt>();
		openDataBase();
		if (myDataBase == null)
			return receipts;
		String strQuery = "select * from receipt";
		Cursor cursor = myDataBase.rawQuery(strQuery, null);
		if (cursor != null && cursor.getCount() != 0) {

			System.out.println("Total records: " + cursor.getCount());
			if (cursor.moveToFirst()) {
				do {

					Receipt receipt = new Receipt();
					// Expects the asset schema to have an integer id column alongside the receipt
					// columns.
					receipt.setId("" + cursor.getInt(cursor.getColumnIndex("id")));
					receipt.setReceiptNo(cursor.getString(cursor
							.getColumnIndex("receipt_id")));
					receipt.setLlno(cursor.getString(cursor.getColumnIndex("llno")));
					receipt.setDob(cursor.getString(cursor.getColumnIndex("dob")));
					receipt.setCOV(cursor.getString(cursor
							.getColumnIndex("vehicle_type")));
					receipt.setLlIssueDate(cursor.getString(cursor
							.getColumnIndex("ll_issue_date")));
					receipt.setAppointmentDate(cursor.getString(cursor
							.getColumnIndex("appoinment_date")));
					receipt.setStartTime(cursor.getString(cursor
							.getColumnIndex("start_time")));
					receipt.setApplicantName(cursor.getString(cursor
							.getColumnIndex("name")));
					receipt.setRto(cursor.getString(cursor.getColumnIndex("rto")));

					receipt.setDistrictCode(cursor.getString(cursor
							.getColumnIndex("district_code")));
					receipt.setEndTime(cursor.getString(cursor
							.getColumnIndex("end_time")));

					receipts.add(receipt);

				} while (cursor.moveToNext());

			}
		}
		if (cursor != null)
			cursor.close();
		close();
		return receipts;
	}

}
