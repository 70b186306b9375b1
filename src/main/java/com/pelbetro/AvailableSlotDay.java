/*
 * Lists the slots of one day, the booking date chosen on the week screen, and lets the user
 * confirm one. getAvialableSlots queries the service for that day on a background thread and
 * passes the parsed slots to notifyDataChange on the UI thread. The adapter reports a chosen slot
 * through onSelectSlot. On Confirm the slot's times go into the booking, which is passed on to the
 * receipt screen.
 */
package com.pelbetro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetro.adapter.SelectSlot;
import com.pelbetro.adapter.SlotDayAdapter;
import com.pelbetro.commonfunctions.CommonFunctions;
import com.pelbetro.parser.SimpleXmlPullApp;
import com.pelbetro.parser.SlotsHandler;
import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.Slot;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class AvailableSlotDay extends BaseActivity implements AdapterView.OnItemClickListener ,SelectSlot{

	ListView lstavailableslot;
	SlotDayAdapter slotAdapter;
	BookingDetail bookingDetail;
	private ArrayList<Slot> slotList = new ArrayList<Slot>();
	long time = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.available_slot_day);
		bookingDetail = (BookingDetail) getIntent().getSerializableExtra("BookingDetail");
		time = System.currentTimeMillis();
		init();
		getAvialableSlots();
	}


	private void init() {
		lstavailableslot = findViewById(R.id.lstavailableslot);
		slotAdapter = new SlotDayAdapter(this, slotList,bookingDetail.getVihecleType());
		lstavailableslot.setAdapter(slotAdapter);
		// Slot choices arrive through this SelectSlot callback, not through list item clicks.
		slotAdapter.setSelectSlot(this);
		
		TextView txtRtoName = findViewById(R.id.txtRtoName);
		txtRtoName.setText(bookingDetail.getRto() + " RTO");

		TextView txtApplicantName = findViewById(R.id.txtApplicantName);
		txtApplicantName.setText(" " + bookingDetail.getApplicantName());

		TextView txtVihicleName = findViewById(R.id.txtVihicleName);
		txtVihicleName.setText(bookingDetail.getVehivle() + " Wheeler Booking");
	}


	private void notifyDataChange(final ArrayList<Slot> sltList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A non-blank result flag on the first slot is shown as a message instead of
				// listing slots; a null or empty list leaves the screen empty.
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

					if (CheckConnectivity()) {
						Hashtable<String, String> parameters = new Hashtable<String, String>();
						parameters.put("token", BaseActivity.TOKEN);
						// The stored date string is parsed and then formatted again with the same
						// dd/MM/yyyy pattern. A malformed date throws here, so no request is sent
						// and the server-error dialog shows.
						Date dateSlot = BaseActivity.fullDateFormat.parse(bookingDetail.getBookingDate());
						parameters.put("date", BaseActivity.fullDateFormat.format(dateSlot));
						// isWeek "0" asks for the single day rather than the week that the week
						// screen requests.
						parameters.put("isWeek", "0");
						parameters.put("district_code", bookingDetail.getDistrictCode());
						// Same blocking SOAP call as the week screen; SlotsHandler then parses the
						// shared response string.
						AvailableSlotDay.this.myRequest("GetSlots", parameters);
						SlotsHandler slotsHandler = new SlotsHandler();
						SimpleXmlPullApp.pars(CommonFunctions.currentXMLString, slotsHandler);
						notifyDataChange(slotsHandler.getSlotList());
					} else {
						showConnectionMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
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


	}


	@Override
	public void onSelectSlot(final Slot slot) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Alert");
		builder.setMessage("You have selected test drive for "+bookingDetail.getVehivle()+" Wheeler on date "+slot.getScheduleDate() +
							 " on time "+ slot.getStartTime() + " to "+slot.getEndTime());
		builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Start and end times are stored only on Confirm, and then the same BookingDetail
				// travels to ReceiptActivity; this screen is not finished and stays beneath it.
				bookingDetail.setBookingStartTime(slot.getStartTime());
				bookingDetail.setBookingEndTime(slot.getEndTime());
				
				Intent intent=new Intent(AvailableSlotDay.this,ReceiptActivity.class);
				intent.putExtra("BookingDetail",bookingDetail);
				startActivity(intent);
				
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
}
