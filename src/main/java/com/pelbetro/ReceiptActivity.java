/*
 * Shows the receipt for a driving-test booking. onCreate reads the BookingDetail extra, fills the
 * header and wires the SMS, Email, Continue and Guideline buttons, then calls
 * bookMyAvialableSlots. That method sends a GetBooking request on a worker thread, parses the XML
 * reply into the shared receipt field and calls initReceipt. initReceipt renders the receipt on
 * the UI thread and saves it through DBHelper. The AlreadyBooked extra switches between looking up
 * an existing booking and confirming a new one, and it hides the Continue button and the
 * confirmation banner.
 */
package com.pelbetro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetro.commonfunctions.CommonFunctions;
import com.pelbetro.parser.ReceiptHandler;
import com.pelbetro.parser.SimpleXmlPullApp;
import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.Receipt;

import java.util.Date;
import java.util.Hashtable;

public class ReceiptActivity extends BaseActivity {

	Receipt receipt;
	BookingDetail bookingDetail;
	boolean AlreadyBooked;
	Button btncontinue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receipt_detail);
		// The BookingDetail extra is required: without it the getRto call below throws.
		bookingDetail = (BookingDetail) getIntent().getSerializableExtra(
				"BookingDetail");

		TextView txtRtoName = findViewById(R.id.txtRtoName);
		txtRtoName.setText(bookingDetail.getRto() + " "
				+ getString(R.string.txt_regional_office));

		TextView txtVehicleType = findViewById(R.id.txtVehicleType);
		// For example, a getVehivle value of "Two" ends the label with "Two Wheeler".
		txtVehicleType.setText(getString(R.string.txt_receipt_for) + " "
				+ bookingDetail.getVehivle() + " Wheeler");
		
		 Button btnSms = findViewById(R.id.btnSms);
		 Button btnEmail = findViewById(R.id.btnEmail);
		 
		 btncontinue =findViewById(R.id.btncontinue);
			//=======================sms  ========================= //
			
			btnSms.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// receipt is set by the worker thread, so it is still null if this is tapped
					// before the reply is parsed.
					sendViaSMS(receipt);
				}
			});
			
			 //=======================EMAIL========================= //
			btnEmail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					sendViaEmail(receipt);
				}
			});
			
			btncontinue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A NextBooking value of 2 switches to a two-wheeler booking, and any other
					// value to a four-wheeler one. A DetailCov with no comma is used as it is. A
					// comma-separated one is replaced by a fixed code; for example, "MCWOG,LMV"
					// with NextBooking 2 becomes "MCWOG".
					if (bookingDetail.getNextBooking() == 2) {
						if (bookingDetail.getDetailCov().trim().indexOf(",") == -1)
							bookingDetail.setCov(bookingDetail.getDetailCov().trim());
						else{
							bookingDetail.setCov("MCWOG");
						}
						bookingDetail.setVehivle("Two");
						bookingDetail.setVihecleType(2);
					} else {
						if (bookingDetail.getDetailCov().trim().indexOf(",") == -1)
							bookingDetail.setCov(bookingDetail.getDetailCov().trim());
						else {
							bookingDetail.setCov("LMV");
						}
						bookingDetail.setVehivle("Four");
						bookingDetail.setVihecleType(4);
					}
	
					Intent intent = new Intent(ReceiptActivity.this,
							AvailableSlot.class);
	
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Clearing NextBooking makes the next receipt screen hide its Continue button,
					// by the check in onCreate.
					bookingDetail.setNextBooking(0);
					intent.putExtra("BookingDetail", bookingDetail);
					startActivity(intent);
				}
			});
		//=======================================================================//
		
			AlreadyBooked = getIntent().getBooleanExtra("AlreadyBooked", false);
			
			// A non-zero NextBooking shows the Continue button labelled for the other vehicle.
			// AlreadyBooked then overrides this and hides it.
			if(bookingDetail.getNextBooking() != 0){
				if(bookingDetail.getNextBooking()==2)
					btncontinue.setText("Continue For Two Wheeler");
				else
					btncontinue.setText("Continue For Four Wheeler");
				btncontinue.setVisibility(View.VISIBLE);
			}else{
				btncontinue.setVisibility(View.GONE);
			}
			if(AlreadyBooked){
				btncontinue.setVisibility(View.GONE);
			}
		
		Button btnGuideline=findViewById(R.id.btnGuideline);
		btnGuideline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent_guideline = new Intent(ReceiptActivity.this, GuidelineActivity.class);
					startActivity(intent_guideline);
				}
			});
		
		 // Runs after AlreadyBooked has been read, because the worker thread chooses its request
		 // parameters from it.
		 bookMyAvialableSlots();
	}

	
	/**
	 * A trimmed, empty resultflag means success: the receipt is shown and stored. Any other
	 * non-null flag is shown as a message, and a null flag or null receipt shows nothing.
	 */
	private void initReceipt() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (receipt != null) {
					if (receipt.getResultflag() != null
							&& receipt.getResultflag().trim().length() == 0) {
						LinearLayout lnr_confirmed = findViewById(R.id.lnr_confirmed);
						
						// The confirmation banner appears only for a new booking, not when an
						// existing one is looked up.
						if(!AlreadyBooked)
						lnr_confirmed.setVisibility(View.VISIBLE);
						
						LinearLayout ll_receipt_layout = findViewById(R.id.ll_receipt_layout);

						ll_receipt_layout.setVisibility(View.VISIBLE);
						/*** Reseipt id *******/
						TextView txtreceiptid = findViewById(R.id.txtreceiptid);
						txtreceiptid.setText(receipt.getReceiptNo());
						/*** LL NO  *******/
						TextView txtllno = findViewById(R.id.txtllno);
						txtllno.setText(receipt.getLlno());
						/*** Name ****/
						TextView txtname = findViewById(R.id.txtname);
						txtname.setText(receipt.getApplicantName());
						/*** DOB ****/
						TextView txtdob = findViewById(R.id.txtdob);
						txtdob.setText(receipt.getDob());
						/*** Vechile ****/
						TextView txtvehicletype = findViewById(R.id.txtvehicletype);
						txtvehicletype.setText(receipt.getCOV());
						/*** LL Issu date ****/
						TextView txtllissuedate = findViewById(R.id.txtllissuedate);
						txtllissuedate.setText(receipt.getLlIssueDate());
						/*** Booking date ****/
						TextView txtappoinmentdate = findViewById(R.id.txtappoinmentdate);
						txtappoinmentdate.setText(receipt.getAppointmentDate());
						/*** Time ****/
						TextView txttime = findViewById(R.id.txttime);
						txttime.setText(receipt.getStartTime() + " - "
								+ receipt.getEndTime());
						
						// RTO and district code are copied from the booking before insert, so the
						// stored row carries the RTO that Mybookings displays.
						receipt.setRto(bookingDetail.getRto());
						receipt.setDistrictCode(bookingDetail.getDistrictCode());
						DBHelper db=new DBHelper(getApplicationContext());

						db.insertReceipt(receipt);
						
					} else if (receipt.getResultflag() != null) {
						showMessage(receipt.getResultflag().trim());
					}		
				}
			}
		});
	}

	

	
	/**
	 * Network work runs off the main thread. The progress bar is shown first and hidden in
	 * finally, whether the request succeeds, fails or finds no connection.
	 */
	private void bookMyAvialableSlots() {
		ShowProgressBar();
		Thread t = new Thread() {
			public void run() {

				try {
					if (CheckConnectivity()) {
						Hashtable<String, String> params = new Hashtable<String, String>();
						params.put("token", TOKEN);
						params.put("vehicle_type", bookingDetail.getCov());
						
						// Looking up an existing booking sends an empty date and time.
						if(AlreadyBooked){
							params.put("bookingdate", "");
							params.put("bookingtime", "");
						}else{
						// Parsing and re-formatting with the same format normalises the date text.
						// A date that cannot be parsed throws, and the catch below reports it as a
						// server error.
						Date dateSlot = fullDateFormat.parse(bookingDetail
								.getBookingDate());
						params.put("bookingdate",
								fullDateFormat.format(dateSlot));
						params.put("bookingtime", bookingDetail.getBookingStartTime()+","+bookingDetail.getBookingEndTime());
						}

						params.put("llno", bookingDetail.getLlNo());
						params.put("year", bookingDetail.getYear());
						params.put("dob", bookingDetail.getDob());
						params.put("district_code",bookingDetail.getDistrictCode());
						// The parser reads the static CommonFunctions.currentXMLString rather than
						// a return value from this call.
						myRequest("GetBooking", params);

						
						ReceiptHandler receiptHandler = new ReceiptHandler();
						SimpleXmlPullApp.pars(CommonFunctions.currentXMLString,
								receiptHandler);
						// Written on the worker thread. initReceipt then reads it inside
						// runOnUiThread.
						ReceiptActivity.this.receipt = receiptHandler
								.getReceipt();
						initReceipt();

					}else{
						showConnectionMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in the request, date parsing or XML parsing ends up here as
					// message 0.
					timeOutNSeverErrorMessageHandler.sendEmptyMessage(0);
				} finally {
					hideProgressBar();
				}

			}
		};

		t.start();

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, a successful new booking reopens BookAppointment with
		// CLEAR_TOP. Failed or already-booked receipts just go back.
		if (!AlreadyBooked && receipt!=null && receipt.getResultflag()!=null && receipt.getResultflag().trim().length() == 0) {
			Intent intent_bookappointment = new Intent(this, BookAppointment.class);
			intent_bookappointment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_bookappointment);
		}
	}
}
