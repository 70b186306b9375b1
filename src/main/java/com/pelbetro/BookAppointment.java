/*
 * Looks up an appointment for an LL number and opens the next booking screen based on the server's
 * reply. onCreate loads the RTO list on a worker thread and fills the spinner on the UI thread.
 * Each spinner selection writes the district code field and the rto field. The Book Now click
 * checks the form, then getAppointmentResult sends it on another worker thread, copies it into
 * bookingDetail and passes the parsed Appointment to validateResponse. validateResponse chooses
 * the next activity on the UI thread.
 */
package com.pelbetro;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelbetro.commonfunctions.CommonFunctions;
import com.pelbetro.parser.AppointmentHandler;
import com.pelbetro.parser.RTOHandler;
import com.pelbetro.parser.SimpleXmlPullApp;
import com.pelbetro.pojo.Appointment;
import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.RTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

public class BookAppointment extends BaseActivity {

	EditText edtDistrictCode;
	EditText edtLLNumber;
	EditText edtYear;
	EditText edtDateOfBirth;
	Spinner spnRto;
	/**
	 * Replaced by the parsed server list. Spinner positions index into it to recover the district
	 * name.
	 */
	List<RTO> rtoList = new ArrayList<RTO>();
	Button btnbooknow;
	/**
	 * Shared booking record. Filled from the form in getAppointmentResult and from the reply in
	 * validateResponse, then passed as the "BookingDetail" extra.
	 */
	BookingDetail bookingDetail = new BookingDetail();
	/**
	 * District name of the current spinner selection. Stays null until the first onItemSelected
	 * call.
	 */
	String rto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.book_appoinment);
		bookingDetail = new BookingDetail();
		init();
		getBindRtoListResult();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {

		spnRto = findViewById(R.id.spnRto);
		edtDistrictCode = findViewById(R.id.edtDistrictCode);
		edtLLNumber = findViewById(R.id.edtLLNumber);
		edtYear = findViewById(R.id.edtYear);
		edtDateOfBirth = findViewById(R.id.edtDateOfBirth);

		btnbooknow = findViewById(R.id.btnbooknow);

		// The date picker opens on today's date.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		final DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				mDateSetListener, year, month, day);

		edtDateOfBirth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				datePickerDialog.show();
			}
		});

		btnbooknow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order and only the first failure is shown. An empty LL number or
				// an empty year both give the same message. A 6-character LL number then fails the
				// length check. A 3-digit year fails the year check.
				if (edtLLNumber.getText().toString().trim().length() == 0
						|| edtYear.getText().toString().trim().length() == 0) {
					showMessage("Please enter LL number.");
				} else {
					if (edtLLNumber.getText().toString().trim().length() < 7) {
						showMessage("Please enter valid LL number.");
					} else {
						if (edtYear.getText().toString().trim().length() < 4) {
							showMessage("Please enter valid year.");
						} else {
							if (edtDateOfBirth.getText().toString().trim()
									.length() == 0) {
								showMessage("Please select date of birth.");
							} else {
								// The network call starts only after every field has passed.
								getAppointmentResult();

							}
						}
					}
				}
			}
		});

	}

	/**
	 * Formats the picked date as dd/MM/yyyy. monthOfYear is zero-based. For example, year 1990,
	 * monthOfYear 2 and dayOfMonth 5 become "05/03/1990".
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String date_from = "";
			String month = "";
			if ((monthOfYear + 1) < 10)
				month = "0" + (monthOfYear + 1);
			else
				month = "" + (monthOfYear + 1);

			if (dayOfMonth < 10)
				date_from = "0" + dayOfMonth;
			else
				date_from = "" + dayOfMonth;

			// This text is sent unchanged as the "dob" parameter, so its format must match what
			// the server expects.
			date_from += "/" + month + "/" + year;
			edtDateOfBirth.setText(date_from);
		}
	};

	/**
	 * listId and arrayList are parallel by position: listId holds RTO codes and arrayList holds
	 * display labels. index is the position preselected in the spinner.
	 */
	private void fillRtoSpinner(final ArrayList<String> listId,
			final ArrayList<String> arrayList, final int index) {

		// Called from the worker thread, so all view changes are posted to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					ArrayAdapter<String> rtoAdapter = new ArrayAdapter<String>(
							BookAppointment.this,
							android.R.layout.simple_spinner_item, arrayList);
					rtoAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spnRto.setAdapter(rtoAdapter);

					spnRto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// Restyles the visible selected item, child 0 of the spinner, as bold
							// white text. The null check covers the case where no child view has
							// been laid out yet.
							TextView v = (TextView) parent.getChildAt(0);

							if (v != null) {
								v.setTextColor(Color.WHITE);
								v.setTypeface(null, Typeface.BOLD);
								v.setPadding(10, 0, 0, 0);
							}

							// The same position is used for the code list and for rtoList. Picking
							// an entry copies its RTO code into the district code field, which is
							// later sent as "district_code".
							edtDistrictCode.setText(listId.get(position));
							rto = rtoList.get(position).getDistrictName();
							edtLLNumber.requestFocus();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

					// Setting the selection fires onItemSelected. This fills the district code and
					// rto before the user touches the spinner.
					spnRto.setSelection(index);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A non-blank resultflag is shown to the user as the error text and nothing else happens.
	 * Otherwise, alreadyBooked "1" leads to ReceiptActivity and anything else leads to
	 * AvailableSlot. In both cases, having both the two-wheeler and four-wheeler values non-blank
	 * sends the user to SelectVehicleActicity instead.
	 */
	private void validateResponse(final Appointment appointment) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					if (appointment.getResultflag() != null
							&& appointment.getResultflag().trim().length() > 0) {
						showMessage(appointment.getResultflag());
					} else {
						// rto comes from the spinner and the other values come from the reply.
						// They are set before any branch so every next screen receives them.
						bookingDetail.setRto(rto);
						bookingDetail.setApplicantName(appointment
								.getApplicantName());
						bookingDetail.setDetailCov(appointment.getCOV());

						Intent iNext;
						if (appointment.getAlreadyBooked() != null
								&& appointment.getAlreadyBooked().trim()
										.equals("1")) {

							// Already booked

							if (appointment.getTwoWheeler() != null
									&& appointment.getTwoWheeler().trim()
											.length() > 0
									&& appointment.getFourWheeler() != null
									&& appointment.getFourWheeler().trim()
											.length() > 0) {
								// Both vehicle kinds are present, so the user picks one on the
								// next screen. Only the already-booked path adds the AlreadyBooked
								// flag here.
								iNext = new Intent(BookAppointment.this,
										SelectVehicleActicity.class);
								iNext.putExtra("AlreadyBooked", true);
								iNext.putExtra("BookingDetail", bookingDetail);
								startActivity(iNext);

							} else {

								iNext = new Intent(BookAppointment.this,
										ReceiptActivity.class);
								iNext.putExtra("AlreadyBooked", true);

								if (appointment.getTwoWheeler() != null
										&& appointment.getTwoWheeler().trim()
												.length() > 0) {

									// A single COV value is kept as given. For example, " LMV "
									// becomes "LMV". A blank value or a comma-separated list such
									// as "MCWG,LMV" falls back to "MCWOG" for a two-wheeler.
									if (appointment.getCOV().trim().length() > 0
											&& appointment.getCOV().trim()
													.indexOf(",") == -1) {
										bookingDetail.setCov(appointment
												.getCOV().trim());
									} else {
										bookingDetail.setCov("MCWOG");
									}
									bookingDetail.setVehivle("Two");
									bookingDetail.setVihecleType(2);
								} else {
									// The four-wheeler branch mirrors the one above, with "LMV" as
									// the fallback and type 4.
									if (appointment.getCOV().trim().length() > 0
											&& appointment.getCOV().trim()
													.indexOf(",") == -1) {
										bookingDetail.setCov(appointment
												.getCOV().trim());
									} else {
										bookingDetail.setCov("LMV");
									}
									bookingDetail.setVehivle("Four");
									bookingDetail.setVihecleType(4);
								}

								iNext.putExtra("BookingDetail", bookingDetail);
								startActivity(iNext);

							}

						} else {
							// Not booked yet

							if (appointment.getTwoWheeler() != null
									&& appointment.getTwoWheeler().trim()
											.length() > 0
									&& appointment.getFourWheeler() != null
									&& appointment.getFourWheeler().trim()
											.length() > 0) {
								iNext = new Intent(BookAppointment.this,
										SelectVehicleActicity.class);
								iNext.putExtra("BookingDetail", bookingDetail);
								startActivity(iNext);

							} else {

								// Not yet booked and only one vehicle kind present, so the user
								// goes straight to slot selection. The COV rules here are the same
								// as in the already-booked branch.
								iNext = new Intent(BookAppointment.this,
										AvailableSlot.class);

								if (appointment.getTwoWheeler() != null
										&& appointment.getTwoWheeler().trim()
												.length() > 0) {

									if (appointment.getCOV().trim().length() > 0
											&& appointment.getCOV().trim()
													.indexOf(",") == -1) {
										bookingDetail.setCov(appointment
												.getCOV().trim());
									} else {
										bookingDetail.setCov("MCWOG");
									}
									bookingDetail.setVehivle("Two");
									bookingDetail.setVihecleType(2);
								} else {
									if (appointment.getCOV().trim().length() > 0
											&& appointment.getCOV().trim()
													.indexOf(",") == -1) {
										bookingDetail.setCov(appointment
												.getCOV().trim());
									} else {
										bookingDetail.setCov("LMV");
									}
									bookingDetail.setVehivle("Four");
									bookingDetail.setVihecleType(4);
								}

								iNext.putExtra("BookingDetail", bookingDetail);
								startActivity(iNext);

							}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Runs the GetRTO request off the main thread. A progress bar stays up until the finally
	 * block.
	 */
	private void getBindRtoListResult() {

		ShowProgressBar();
		final Thread thread = new Thread() {

			@Override
			public void run() {
				try {

					if (CheckConnectivity()) {

						Hashtable<String, String> params = new Hashtable<String, String>();
						params.put("token", TOKEN);

						myRequest("GetRTO", params);
						RTOHandler RtoHandler = new RTOHandler();
						// The reply is parsed from CommonFunctions.currentXMLString, so this must
						// follow myRequest.
						SimpleXmlPullApp.pars(
								CommonFunctions.currentXMLString, RtoHandler);
						rtoList = RtoHandler.getRTOList();
						if (rtoList != null && rtoList.size() > 0) {

							ArrayList<String> arrayid = new ArrayList<String>();
							ArrayList<String> arrayList = new ArrayList<String>();
							// Never changed, so the spinner always starts on the first RTO.
							int index = 0;
							for (int i = 0; i < rtoList.size(); i++) {

								RTO rtoItem = rtoList.get(i);
								// Null entries are skipped, so they never become spinner rows.
								if (rtoItem != null) {
									arrayid.add(rtoItem
											.getRTOcode());
									// Each label reads "district name - RTO code".
									arrayList.add(rtoItem
											.getDistrictName()
											+ " - "
											+ rtoItem.getRTOcode());
								}
							}
							fillRtoSpinner(arrayid, arrayList, index);
						}
					} else
						showConnectionMessage();

				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while requesting or parsing is reported through the handler as
					// message 0.
					timeOutNSeverErrorMessageHandler.sendEmptyMessage(0);

				} finally {
					// The progress bar is hidden even after an error or when there is no
					// connection.
					hideProgressBar();
				}
			}
		};
		thread.start();

	}

	/**
	 * Runs the GetAppointment request on a worker thread. The form fields were already checked by
	 * the Book Now handler.
	 */
	private void getAppointmentResult() {

		ShowProgressBar();
		final Thread thread = new Thread() {

			@Override
			public void run() {
				try {

					if (CheckConnectivity()) {

						Hashtable<String, String> params = new Hashtable<String, String>();
						params.put("token", TOKEN);

						// District code and date of birth are sent untrimmed. LL number and year
						// are trimmed.
						params.put("district_code",
								edtDistrictCode.getText().toString());
						params.put("llno", edtLLNumber
								.getText().toString().trim());
						params.put("year", edtYear.getText()
								.toString().trim());
						params.put("dob",
								edtDateOfBirth.getText().toString());

						myRequest("GetAppointment", params);

						// bookingDetail gets the trimmed form values after the request and before
						// the reply is parsed.
						bookingDetail.setLlNo(edtLLNumber.getText().toString()
								.trim());
						bookingDetail.setYear(edtYear.getText().toString()
								.trim());
						bookingDetail.setDob(edtDateOfBirth.getText()
								.toString().trim());
						bookingDetail.setDistrictCode(edtDistrictCode.getText()
								.toString().trim());

						AppointmentHandler appointmentHandler = new AppointmentHandler();
						SimpleXmlPullApp.pars(
								CommonFunctions.currentXMLString,
								appointmentHandler);
						Appointment appointment = appointmentHandler
								.getAppointment();

						// The reply is handed back to the UI thread for routing, which happens
						// inside validateResponse.
						validateResponse(appointment);

					} else
						showConnectionMessage();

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
}
