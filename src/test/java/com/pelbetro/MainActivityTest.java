package com.pelbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertTrue(main.getDatabasePath(DBHelper.DB_NAME).exists());
		((Button) main.findViewById(R.id.btnMyBookAppointment)).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(BookAppointment.class.getName(), next.getComponent().getClassName());
	}
}
