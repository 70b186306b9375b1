/*
 * Shows one week of slot availability for the booking passed in the "BookingDetail" extra and lets
 * the user page by weeks. The calendar field holds the date sent to the service. The Next and
 * Previous handlers move it and then call getAvialableSlots, which queries on a background thread
 * and hands the parsed slots to notifyDataChange on the UI thread. Tapping a row stores that row's
 * date in the booking and opens the single-day screen.
 */
package com.pelbetro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetro.adapter.SlotWeekAdapter;
import com.pelbetro.commonfunctions.CommonFunctions;
import com.pelbetro.parser.SimpleXmlPullApp;
import com.pelbetro.parser.SlotsHandler;
import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.Slot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class AvailableSlot extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView lstavailableslot;
	SlotWeekAdapter slotAdapter;
	BookingDetail bookingDetail;
	private ArrayList<Slot> slotList = new ArrayList<Slot>();
	/**
	 * Date sent as the week's "date" parameter; the paging buttons write it on the UI thread and
	 * each request thread reads it.
	 */
	public Calendar calendar;
	/**
	 * Moment the screen opened; the lower bound for paging back.
	 */
	long time = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.available_slot);
		bookingDetail = (BookingDetail) getIntent().getSerializableExtra("BookingDetail");
		calendar=Calendar.getInstance();
		// Weeks run from Monday to Sunday, as the service's do, whatever the locale's first day.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTimeInMillis(System.currentTimeMillis());
		time = System.currentTimeMillis();
		init();
		getAvialableSlots();
	}

	private void init() {
		lstavailableslot = findViewById(R.id.lstavailableslot);
		slotAdapter = new SlotWeekAdapter(this, slotList, bookingDetail.getVihecleType());
		lstavailableslot.setAdapter(slotAdapter);
		lstavailableslot.setOnItemClickListener(this);

		TextView txtRtoName = findViewById(R.id.txtRtoName);
		txtRtoName.setText(bookingDetail.getRto() + " RTO");

		TextView txtApplicantName = findViewById(R.id.txtApplicantName);
		txtApplicantName.setText(" " + bookingDetail.getApplicantName());

		TextView txtVihicleName = findViewById(R.id.txtVihicleName);
		txtVihicleName.setText(bookingDetail.getVehivle() + " Wheeler Booking");

		final Button btnNext = findViewById(R.id.btnNext);
		final Button btnPrevious = findViewById(R.id.btnPrevious);
		btnPrevious.setBackgroundColor(Color.GRAY);
		btnPrevious.setEnabled(false);

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// NEXT_DAY * 7 is one week in milliseconds, and setting DAY_OF_WEEK to Monday then
				// snaps to that week's Monday. Example: from Wednesday the 10th, adding 7 days
				// gives Wednesday the 17th, which snaps to Monday the 15th.
				calendar.setTimeInMillis(calendar.getTime().getTime() + BaseActivity.NEXT_DAY * 7);
				calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
				// Reading the time and writing it back makes the calendar compute the Monday
				// change now rather than leave it pending.
				calendar.setTime(calendar.getTime());
				btnPrevious.setEnabled(true);
				btnPrevious.setBackgroundResource(R.drawable.custom_button);
				getAvialableSlots();
			}
		});


		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: with the 15th shown and the screen opened on Wednesday the 10th,
				// subtracting 7 days and snapping to Monday gives Monday the 8th, which is earlier
				// than the open time and is clamped below.
				calendar.setTimeInMillis(calendar.getTime().getTime() - BaseActivity.NEXT_DAY * 7);
				calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
				calendar.setTime(calendar.getTime());
				// Paging back to or past the time the screen opened clamps the date to that moment
				// and disables Previous. The first page is therefore the current week and never an
				// earlier one.
				if(calendar.getTime().getTime() <= time){
					calendar.setTimeInMillis(time);
					btnPrevious.setEnabled(false);
					btnPrevious.setBackgroundColor(Color.GRAY);
				}
				getAvialableSlots();
			}
		});

	}


	private void notifyDataChange(final ArrayList<Slot> sltList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The adapter's list is changed only here on the UI thread. A non-blank result
				// flag on the first slot is the service's message, so it is shown and the list
				// stays empty. A null or empty list also leaves the screen empty.
				slotList.clear();
				if(sltList != null && sltList.size() > 0){
					if(sltList.get(0).getResultflag() != null && sltList.get(0).getResultflag().trim().length() > 0){
						showMessage(sltList.get(0).getResultflag().trim());
					}else{
						slotList.addAll(sltList);
					}
				}
				slotAdapter.notifyDataSetChanged();
			}
		});
	}


	private void getAvialableSlots() {

		ShowProgressBar();
		Thread thread = new Thread() { 
			public void run() {
				try {

					// When offline, no request is made and the settings prompt shows; the finally
					// block still hides the progress dialog.
					if (CheckConnectivity()) {
						Hashtable<String, String> parameters = new Hashtable<String, String>();
						parameters.put("token", BaseActivity.TOKEN);
						parameters.put("date", BaseActivity.fullDateFormat.format(calendar.getTime()));
						parameters.put("isWeek", "1");
						parameters.put("district_code", bookingDetail.getDistrictCode());
						// Blocks this thread until the SOAP call ends; the parser then reads the
						// shared CommonFunctions.currentXMLString.
						AvailableSlot.this.myRequest("GetSlots", parameters);
						SlotsHandler slotsHandler = new SlotsHandler();
						SimpleXmlPullApp.pars(CommonFunctions.currentXMLString, slotsHandler);
						notifyDataChange(slotsHandler.getSlotList());
					} else {
						showConnectionMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in the request or parsing empties the list and shows the single
					// server-error dialog.
					notifyDataChange(null);
					timeOutNSeverErrorMessageHandler.sendEmptyMessage(0);
				} finally {
					hideProgressBar();
				}
			}
		};
		thread.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(this,AvailableSlotDay.class);
		// position indexes slotList, the list the adapter shows, so the row's schedule date
		// becomes the booking date that the day screen queries.
		bookingDetail.setBookingDate(slotList.get(position).getScheduleDate());
		intent.putExtra("BookingDetail",bookingDetail);
		startActivity(intent);
	}

}
