/*
 * Holds static state shared across the app, along with two helpers. One helper shows an OK-only
 * alert dialog by posting it to a Handler. The others read the language stored under "Locale" in
 * the private "ChildDetails" preferences, with "English" as the default, and apply it to the app's
 * resources.
 */
package com.pelbetro.commonfunctions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;

import java.util.Locale;

public class CommonFunctions {
	/**
	 * A Handler made with no Looper argument binds to the creating thread's Looper, so instances
	 * must be created on a thread that has one, normally the main thread.
	 */
	public Handler handler = new Handler();
	public static long SMSId = 0;
	public static String strSMS;
	public static String strCalls;
	public static String strMMS;

	public static boolean showLogs = false;

	public static String currentXMLString = "";

	public static Long parentId;

	public static String childPassword;

	public static String childName;

	public static String childIMEI;

	public static Long childId = 0L;

	/**
	 * The shared preferences file that both language methods read.
	 */
	private static final String PREF_NAME = "ChildDetails";
	public static int noOfRecs = 0;
	public static String sos;

	public static double childLattitude = 0.0d;
	public static double childLongitude = 0.0d;

	public static double parentLatitude = 0.0d;
	public static double parentLongitude = 0.0d;

	public static String mode = "";
	public static int Result_exit = 123;

	public void ShowMessage(final Context context, final String title,
			final String message) {
		// Posting to the handler lets callers on background threads show the dialog on the
		// handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				AlertDialog alert = dialog.create();

				alert.setTitle(title);
				alert.setMessage(message);

				// The listener is empty, so tapping OK only dismisses the dialog.
				alert.setButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				alert.show();
			}
		});
	}

	/**
	 * Only a stored value of "french", compared case-insensitively, selects "fr". Any other value,
	 * including the "English" default, selects "en".
	 */
	public static void setLanguage(Context context) {
		String lan = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE).getString("Locale", "English");
		if (lan.equalsIgnoreCase("french")) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			// A fresh Configuration is used with only its locale set, and it is applied to the
			// context's resources together with the JVM default locale.
			Configuration config = new Configuration();
			config.locale = locale;
			context.getResources().updateConfiguration(config,
					context.getResources().getDisplayMetrics());
			
			
		} else {
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			context.getResources().updateConfiguration(config,
					context.getResources().getDisplayMetrics());

		}
	}

	/**
	 * Returns the stored language name itself, not a locale code; it is "English" when nothing has
	 * been saved.
	 */
	public static String getLanguage(Context context) {
		return context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE)
				.getString("Locale", "English");
	}
}
