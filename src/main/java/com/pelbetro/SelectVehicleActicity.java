/*
 * Lets the user pick a two- or four-wheeler and forwards the booking to the next screen. The
 * BookingDetail arrives in the launching Intent, gets its vehicle fields filled in when Next is
 * tapped, and is sent on. The two radio buttons' click listeners keep them in opposite states. The
 * AlreadyBooked extra decides the destination: ReceiptActivity, which gets the flag passed on, or
 * AvailableSlot.
 */
package com.pelbetro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.pelbetro.pojo.BookingDetail;

public class SelectVehicleActicity extends BaseActivity {

	Button btnnext;
	RadioButton rbtn_twowheeler, rbtn_fourwheeler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_slot);

		// The caller must supply this extra, because the Next handler writes to it before
		// forwarding it.
		final BookingDetail bookingDetail = (BookingDetail) getIntent()
				.getSerializableExtra("BookingDetail");

		// When the extra is absent it defaults to false, so the flow goes to the slot-availability
		// screen.
		final boolean AlreadyBooked = getIntent().getBooleanExtra(
				"AlreadyBooked", false);

		btnnext = findViewById(R.id.btn_next);

		rbtn_twowheeler = findViewById(R.id.rbtn_twowheeler);
		// The listener refers to rbtn_fourwheeler, which is only assigned further down; this works
		// because the field is read at click time, after onCreate has finished.
		rbtn_twowheeler.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v instanceof RadioButton) {
					RadioButton rb = (RadioButton) v;
					// A click normally leaves the button checked, so the other is cleared; the
					// else branch checks the other so that one of the two stays selected.
					if (rb.isChecked()) {
						rbtn_fourwheeler.setChecked(false);
					}else {
						rbtn_fourwheeler.setChecked(true);
					}
				}
			}
		});

		rbtn_fourwheeler = findViewById(R.id.rbtn_fourwheeler);
		rbtn_fourwheeler.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v instanceof RadioButton) {
					RadioButton rb = (RadioButton) v;
					if (rb.isChecked()) {
						rbtn_twowheeler.setChecked(false);
					}else {
						rbtn_twowheeler.setChecked(true);
					}
				}
			}
		});
		
		btnnext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  Intent intent;
				if (AlreadyBooked) {
					intent = new Intent(SelectVehicleActicity.this,
							ReceiptActivity.class);
					intent.putExtra("AlreadyBooked", true);

				} else {
					intent = new Intent(SelectVehicleActicity.this,
							AvailableSlot.class);
				}

				// If neither button is checked, the else branch applies the four-wheeler values.
				// For a two-wheeler the values are "Two", "MCWOG", type 2 and next booking 4; each
				// type stores the other type's code as its next booking.
				if (rbtn_twowheeler.isChecked()) {
					bookingDetail.setVehivle("Two");
					bookingDetail.setCov("MCWOG");
					bookingDetail.setVihecleType(2);
					bookingDetail.setNextBooking(4);
				} else {
					bookingDetail.setVehivle("Four");
					bookingDetail.setCov("LMV");
					bookingDetail.setVihecleType(4);
					bookingDetail.setNextBooking(2);
				}

				intent.putExtra("BookingDetail", bookingDetail);
				startActivity(intent);

			}
		});
		
		

	}
}
