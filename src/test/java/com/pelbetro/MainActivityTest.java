/*
 * Checks the main menu without a booking service. It tests that startup copies the database file,
 * that each button starts its screen, the language setting, the guideline image, and the dialog
 * shown when no network is active. Each test builds a fresh MainActivity.
 */
package com.pelbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.pelbetro.commonfunctions.CommonFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Clicks the button and returns the class name of the activity it started; a button that
	 * starts nothing makes this throw NullPointerException.
	 */
	static String opened(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theMenuCopiesTheDatabaseAndOpensEachScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A non-empty file at the database path shows that startup copied the database before any
		// screen needs it.
		assertTrue(main.getDatabasePath(DBHelper.DB_NAME).length() > 0);
		assertEquals(BookAppointment.class.getName(), opened(main, R.id.btnMyBookAppointment));
		assertEquals(Mybookings.class.getName(), opened(main, R.id.btnMyBooking));
		assertEquals(GuidelineActivity.class.getName(), opened(main, R.id.btnGuideline));
		// With Robolectric's default network present, no connection dialog appears.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theLanguageIsReadFromTheAppsOwnPreferences() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		CommonFunctions.setLanguage(main);
		// With no language chosen, English is both the locale applied and the name returned.
		assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
		assertEquals("English", CommonFunctions.getLanguage(main));
	}

	@Test
	public void guidelinesShowTheGuidelineLayout() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnGuideline).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		GuidelineActivity guideline = Robolectric.buildActivity(GuidelineActivity.class, intent).setup().get();
		ImageView image = (ImageView) guideline.findViewById(R.id.image);
		// getCreatedFromResId ties the image shown to the guideline drawable resource.
		assertEquals(R.drawable.guideline, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void offlineTheConnectionDialogOffersTheWirelessSettings() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MainActivity shows the connection dialog while it is being set
		// up.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.msg_connection), shadowOf(dialog).getMessage().toString());

		// The negative button only closes the dialog; no activity is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// A second activity is built because the first dialog is gone, and its positive button
		// opens the wireless settings.
		main = Robolectric.setupActivity(MainActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}
}
