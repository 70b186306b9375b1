/*
 * Exercises ReceiptActivity, its local copy in the database, the SMS and email sharing, and My
 * Bookings, against the booking service that ServiceTest restarts for each test. Receipt ids count
 * up from 100001 in booking order, and the count starts over in each test, so a test's first
 * booking is always 100001. Each receipt is started through start with a BookingDetail built by
 * booking, as the screens before it would pass it, and the local rows are read back through
 * DBHelper.
 */
package com.pelbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.Receipt;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receipt of a booking, its local copy, sharing it, and My Bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest extends ServiceTest {

	/**
	 * Creating MainActivity copies the database file that the receipts are stored in and that
	 * Mybookings reads.
	 */
	@Before
	public void copyTheDatabase() {
		Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * What vehicle choice and the day's slots fill for the holder of both classes.
	 */
	static BookingDetail booking(String cov, String vehicle, int type, int nextBooking, String time) {
		// Licence 3456789 holds both classes, so booking can make either the two-wheeler or the
		// four-wheeler detail.
		BookingDetail detail = detail("3456789", "03/01/2001", "Sneha Kulkarni", "MCWG,LMV");
		detail.setCov(cov);
		detail.setVehivle(vehicle);
		detail.setVihecleType(type);
		detail.setNextBooking(nextBooking);
		detail.setBookingDate(nextMonday());
		// time holds the start and end separated by a comma, so "10:00,11:00" gives start 10:00
		// and end 11:00.
		detail.setBookingStartTime(time.split(",")[0]);
		detail.setBookingEndTime(time.split(",")[1]);
		return detail;
	}

	static List<Receipt> stored(BaseActivity activity) {
		return new DBHelper(activity.getApplicationContext()).getMyReceipts();
	}

	@Test
	public void aNewBookingShowsItsReceiptStoredOnceAndOffersTheOtherVehicle() throws Exception {
		// A new booking (alreadyBooked false) asks the service to book, then shows and stores the
		// receipt it returns.
		ReceiptActivity receipt = start(ReceiptActivity.class, booking("MCWOG", "Two", 2, 4, "10:00,11:00"), false);
		assertEquals(View.VISIBLE, receipt.findViewById(R.id.lnr_confirmed).getVisibility());
		assertEquals(View.VISIBLE, receipt.findViewById(R.id.ll_receipt_layout).getVisibility());
		assertEquals("Pune Regional Transport Office", text(receipt, R.id.txtRtoName));
		assertEquals("Receipt for Two Wheeler", text(receipt, R.id.txtVehicleType));
		assertEquals("100001", text(receipt, R.id.txtreceiptid));
		assertEquals("3456789", text(receipt, R.id.txtllno));
		assertEquals("Sneha Kulkarni", text(receipt, R.id.txtname));
		assertEquals("MCWOG", text(receipt, R.id.txtvehicletype));
		// The issue date is the one the service returns for this licence, not any field of the
		// detail.
		assertEquals("18/11/2026", text(receipt, R.id.txtllissuedate));
		assertEquals(nextMonday(), text(receipt, R.id.txtappoinmentdate));
		assertEquals("10:00 - 11:00", text(receipt, R.id.txttime));
		List<Receipt> receipts = stored(receipt);
		assertEquals(1, receipts.size());
		assertEquals("Pune", receipts.get(0).getRto());
		assertEquals("11:00", receipts.get(0).getEndTime());

		// With alreadyBooked true, the screen shows the existing booking with the same id, hides
		// the confirmation and the continue button, and does not store a second row.
		ReceiptActivity again = start(ReceiptActivity.class, booking("MCWOG", "Two", 2, 4, "10:00,11:00"), true);
		assertEquals("100001", text(again, R.id.txtreceiptid));
		assertEquals(View.GONE, again.findViewById(R.id.lnr_confirmed).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.btncontinue).getVisibility());
		assertEquals(1, stored(again).size());

		Button next = (Button) receipt.findViewById(R.id.btncontinue);
		// nextBooking 4 makes the continue button offer the four-wheeler test.
		assertEquals("Continue For Four Wheeler", next.getText().toString());
		next.performClick();
		Intent slots = shadowOf(receipt).getNextStartedActivity();
		assertEquals(AvailableSlot.class.getName(), slots.getComponent().getClassName());
		BookingDetail detail = (BookingDetail) slots.getSerializableExtra("BookingDetail");
		assertEquals("LMV", detail.getCov());
		assertEquals(4, detail.getVihecleType());
		// The slots for the second vehicle get the LMV class with nextBooking cleared to 0.
		assertEquals(0, detail.getNextBooking());

		receipt.findViewById(R.id.btnGuideline).performClick();
		assertEquals(GuidelineActivity.class.getName(),
				shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedBookingShowsTheServiceMessage() throws Exception {
		// The licence already holds a two-wheeler test at another hour, so the service refuses
		// this one; no receipt is shown and nothing is stored.
		book("3456789", "03/01/2001", "MCWG", nextMonday(), "14:00,15:00");
		ReceiptActivity receipt = start(ReceiptActivity.class, booking("MCWOG", "Two", 2, 4, "10:00,11:00"), false);
		assertEquals("A test for this vehicle type is already booked.", dialogMessage());
		assertEquals(View.GONE, receipt.findViewById(R.id.ll_receipt_layout).getVisibility());
		assertEquals(0, stored(receipt).size());

		// Asking for an existing LMV booking that was never made gives the service's not-found
		// message.
		receipt = start(ReceiptActivity.class, booking("LMV", "Four", 4, 0, "09:00,10:00"), true);
		assertEquals("No booking was found for this vehicle type.", dialogMessage());
		assertEquals(View.GONE, receipt.findViewById(R.id.ll_receipt_layout).getVisibility());

		// A path the service does not serve makes the call fail, so the generic server message
		// shows and the confirmation stays hidden.
		BaseActivity.URL = "http://127.0.0.1:" + service.port() + "/missing.asmx";
		receipt = start(ReceiptActivity.class, booking("LMV", "Four", 4, 0, "09:00,10:00"), false);
		assertEquals(receipt.getString(R.string.msg_server), dialogMessage());
		assertEquals(View.GONE, receipt.findViewById(R.id.lnr_confirmed).getVisibility());
	}

	@Test
	public void withoutTheDatabaseFileTheReceiptStillShowsAndMyBookingsIsEmpty() throws Exception {
		// With the database file deleted, the receipt still shows from the service's reply, and
		// Mybookings shows its empty-list text.
		RuntimeEnvironment.getApplication().getDatabasePath(DBHelper.DB_NAME).delete();
		ReceiptActivity receipt = start(ReceiptActivity.class, booking("LMV", "Four", 4, 0, "09:00,10:00"), false);
		assertEquals("100001", text(receipt, R.id.txtreceiptid));
		Mybookings bookings = Robolectric.setupActivity(Mybookings.class);
		assertEquals(View.VISIBLE, bookings.findViewById(R.id.txtNoBooking).getVisibility());
	}

	@Test
	public void theShareButtonsSendTheReceiptText() throws Exception {
		ReceiptActivity receipt = start(ReceiptActivity.class, booking("LMV", "Four", 4, 0, "09:00,10:00"), false);
		receipt.findViewById(R.id.btnSms).performClick();
		Intent sms = shadowOf(receipt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		String text = sms.getStringExtra("sms_body");
		// The SMS body lists the RTO, name, receipt id, LL number, vehicle class, date and start
		// time, one per line.
		assertTrue(text, text.contains("RTO: Pune\nName: Sneha Kulkarni\nReceipt ID: 100001\nLLNo: 3456789"));
		assertTrue(text, text.contains("Vehicle Type: LMV\nAppointment Date: " + nextMonday() + "\nTime : 09:00"));

		receipt.findViewById(R.id.btnEmail).performClick();
		Intent email = shadowOf(receipt).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		// The email text is encoded into the mailto URI, so it is decoded first; endsWith checks
		// that the body comes last.
		assertTrue(Uri.decode(email.getData().toString()).endsWith("&body=" + text));
	}

	@Test
	public void myBookingsListsTheStoredReceipts() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnMyBooking).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The menu intent is kept so that the same screen can be built again after the bookings
		// below.
		Mybookings empty = Robolectric.buildActivity(Mybookings.class, open).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoBooking).getVisibility());

		// Two new bookings store receipts 100001 and 100002, and row 1 of the list is the second
		// one.
		start(ReceiptActivity.class, booking("MCWOG", "Two", 2, 4, "10:00,11:00"), false);
		start(ReceiptActivity.class, booking("LMV", "Four", 4, 0, "11:00,12:00"), false);
		Mybookings bookings = Robolectric.buildActivity(Mybookings.class, open).setup().get();
		assertEquals(View.GONE, bookings.findViewById(R.id.txtNoBooking).getVisibility());
		ListView list = (ListView) bookings.findViewById(R.id.lstFriendList);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		// Each pair holds a view id as text and the value it must show, so one String array can
		// hold both.
		String[][] fields = { { "" + R.id.txtrto, "Pune" }, { "" + R.id.txtname, "Sneha Kulkarni" },
				{ "" + R.id.txtreceiptid, "100002" }, { "" + R.id.txtdob, "03/01/2001" }, { "" + R.id.txtllno, "3456789" },
				{ "" + R.id.txtvehicletype, "LMV" }, { "" + R.id.txtappoinmentdate, nextMonday() },
				{ "" + R.id.txttime, "11:00 - 12:00" } };
		for (String[] field : fields) {
			assertEquals(field[1], ((TextView) row.findViewById(Integer.parseInt(field[0]))).getText().toString());
		}
		// Each row's share buttons send that row's receipt, here the SMS of row 1 and the email of
		// row 0.
		row.findViewById(R.id.btnsms).performClick();
		assertTrue(shadowOf(bookings).getNextStartedActivity().getStringExtra("sms_body").contains("Receipt ID: 100002"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnEmail).performClick();
		// The email data URI holds the text encoded, so the encoded receipt line is searched for.
		assertTrue(shadowOf(bookings).getNextStartedActivity().getData().toString().contains(Uri.encode("Receipt ID: 100001")));
	}
}
