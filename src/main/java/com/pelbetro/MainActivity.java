/*
 * Home screen with three buttons that open the bookings list, the appointment booking screen and
 * the guidelines. On every creation it makes sure the bundled SQLite database file exists on the
 * device, then warns the user if there is no connectivity.
 */
package com.pelbetro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Button btnMyBooking = findViewById(R.id.btnMyBooking);
		Button btnMyBookAppointment = findViewById(R.id.btnMyBookAppointment);

		btnMyBooking.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iView = new Intent(MainActivity.this, Mybookings.class);
				startActivity(iView);
			}
		});

		btnMyBookAppointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_bookappointment = new Intent(MainActivity.this,
						BookAppointment.class);
				startActivity(intent_bookappointment);
			}
		});
		
		Button btnGuideline = findViewById(R.id.btnGuideline);

		btnGuideline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_guideline = new Intent(MainActivity.this,
						GuidelineActivity.class);
				startActivity(intent_guideline);
			}
		});

		try {

			// Copies the database from assets only when no file exists yet. Any failure is logged
			// and the screen still loads.
			DBHelper myDbHelper = new DBHelper(this);
			try {
				myDbHelper.createDatabaseFile();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This is only a warning; the buttons stay usable without a connection.
		if (!CheckConnectivity())
			showConnectionMessage();

	}

}
