/*
 * Drives the Book Appointment screen in Robolectric against the booking service that ServiceTest
 * starts for each test. It covers the RTO spinner, the field checks, where a licence lookup leads,
 * and the server-error dialog. The helpers build on each other: open starts the screen from the
 * main menu and waits out its first request, fill and pickDateOfBirth set the inputs, and lookUp
 * combines them and waits for the screen it starts. Since requests run off the main thread, each
 * check of a reply first waits through loaded or waitFor and then reads the dialog with
 * dialogMessage.
 */
package com.pelbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelbetro.pojo.BookingDetail;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest extends ServiceTest {

	/**
	 * Opens the screen as the main menu's Book Appointment button does.
	 */
	static BookAppointment open() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The screen is started with the exact intent the menu button fired, so it gets the same
		// extras the app gives it.
		main.findViewById(R.id.btnMyBookAppointment).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// loaded returns only once the progress dialog of the screen's first request is hidden, so
		// the spinner and any error dialog are in place.
		return loaded(Robolectric.buildActivity(BookAppointment.class, intent).setup().get());
	}

	/**
	 * Empty strings are allowed, and the field-check test uses them to reach each message.
	 */
	static void fill(BookAppointment screen, String llNo, String year) {
		((EditText) screen.findViewById(R.id.edtLLNumber)).setText(llNo);
		((EditText) screen.findViewById(R.id.edtYear)).setText(year);
	}

	/**
	 * Picks the date of birth in the date picker that the field opens.
	 */
	static void pickDateOfBirth(BookAppointment screen, int year, int month, int day) {
		// Clicking the field opens a DatePickerDialog, which is taken as the latest dialog shown.
		screen.findViewById(R.id.edtDateOfBirth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based as in DatePicker, so (2001, 2, 5) becomes 05/03/2001 in the
		// field.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date-set callback that the button click posts, so the field holds the
		// date when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The year field is always 2026, and the month is zero-based, so (2000, 3, 15) looks up
	 * 15/04/2000.
	 */
	static Intent lookUp(BookAppointment screen, String llNo, int year, int month, int day) throws InterruptedException {
		fill(screen, llNo, "2026");
		pickDateOfBirth(screen, year, month, day);
		screen.findViewById(R.id.btnbooknow).performClick();
		Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off Robolectric's queue, so the lambda stores
		// what it saw in the one-element array instead of asking twice; after ten seconds without
		// a started activity, waitFor throws.
		waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void spinnerListsTheServiceRtosAndFillsTheDistrictCode() throws Exception {
		BookAppointment screen = open();
		Spinner spinner = (Spinner) screen.findViewById(R.id.spnRto);
		// The service's two RTOs are listed as name and district code, with Pune first.
		assertEquals(2, spinner.getCount());
		assertEquals("Pune - MH12", spinner.getItemAtPosition(0));
		// The district code fills in after the spinner's selection is handled, so it is polled,
		// not read at once.
		waitFor(() -> text(screen, R.id.edtDistrictCode).equals("MH12"));
		spinner.setSelection(1);
		waitFor(() -> text(screen, R.id.edtDistrictCode).equals("MH14"));
		// rto holds only the name part of the item, without the code.
		assertEquals("Pimpri Chinchwad", screen.rto);
	}

	@Test
	public void eachFieldCheckShowsItsMessage() throws Exception {
		BookAppointment screen = open();
		Button book = (Button) screen.findViewById(R.id.btnbooknow);
		// Each row gives the LL number, the year and the expected message. An empty LL number or
		// an empty year both give the LL message, five digits fail where seven pass, a two-digit
		// year fails, and the last row passes every check except the date, which is not yet
		// picked.
		String[][] cases = { { "", "2026", "Please enter LL number." }, { "1234567", "", "Please enter LL number." },
				{ "12345", "2026", "Please enter valid LL number." }, { "1234567", "26", "Please enter valid year." },
				{ "1234567", "2026", "Please select date of birth." } };
		for (String[] c : cases) {
			fill(screen, c[0], c[1]);
			book.performClick();
			assertEquals(c[2], dialogMessage());
			// Dismissing each dialog makes sure the next click's dialog is the latest one showing.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The date is picked after the loop so that every case above still lacks it.
		pickDateOfBirth(screen, 2001, 2, 5);
		assertEquals("05/03/2001", text(screen, R.id.edtDateOfBirth));
	}

	@Test
	public void aWrongDateOfBirthShowsTheServiceMessage() throws Exception {
		BookAppointment screen = open();
		fill(screen, "1234567", "2026");
		// April 16 is one day off the 15/04/2000 that licence 1234567 is looked up with elsewhere,
		// so the service answers with its mismatch message.
		pickDateOfBirth(screen, 2000, 3, 16);
		screen.findViewById(R.id.btnbooknow).performClick();
		loaded(screen);
		assertEquals("The date of birth does not match the learner's licence.", dialogMessage());
		// A refused lookup leaves the screen open and starts nothing.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void theLookupOpensTheScreenThatTheReplyAsksFor() throws Exception {
		// Licence 1234567 holds only MCWG, so the lookup goes straight to the slots with a
		// two-wheeler detail taken from the reply.
		Intent next = lookUp(open(), "1234567", 2000, 3, 15);
		assertEquals(AvailableSlot.class.getName(), next.getComponent().getClassName());
		BookingDetail detail = (BookingDetail) next.getSerializableExtra("BookingDetail");
		assertEquals("Asha Patil", detail.getApplicantName());
		assertEquals("Pune", detail.getRto());
		assertEquals("MH12", detail.getDistrictCode());
		assertEquals("15/04/2000", detail.getDob());
		assertEquals("MCWG", detail.getCov());
		assertEquals("Two", detail.getVehivle());
		assertEquals(2, detail.getVihecleType());

		// Licence 3456789 holds both MCWG and LMV, so it gets the vehicle choice, with nothing
		// booked yet.
		next = lookUp(open(), "3456789", 2001, 0, 3);
		assertEquals(SelectVehicleActicity.class.getName(), next.getComponent().getClassName());
		assertEquals("MCWG,LMV", ((BookingDetail) next.getSerializableExtra("BookingDetail")).getDetailCov());
		assertEquals(false, next.getBooleanExtra("AlreadyBooked", false));

		// Bookings made at the service directly, as another user would, change what the next
		// lookups return.
		book("2345678", "21/09/1998", "LMV", nextMonday(), "09:00,10:00");
		book("3456789", "03/01/2001", "LMV", nextMonday(), "10:00,11:00");
		next = lookUp(open(), "3456789", 2001, 0, 3);
		assertEquals(SelectVehicleActicity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("AlreadyBooked", false));
		// 2345678 holds only LMV and already has a booking, so it skips the choice and opens its
		// receipt as a four-wheeler.
		next = lookUp(open(), "2345678", 1998, 8, 21);
		assertEquals(ReceiptActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("AlreadyBooked", false));
		detail = (BookingDetail) next.getSerializableExtra("BookingDetail");
		assertEquals("LMV", detail.getCov());
		assertEquals(4, detail.getVihecleType());
	}

	@Test
	public void aFailedCallShowsOneServerErrorDialogAtATime() throws Exception {
		// Binding port 0 and closing the socket gives a free port with nothing listening, so every
		// call is refused and AndroidHttpTransport throws.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		BaseActivity.URL = "http://127.0.0.1:" + socket.getLocalPort() + "/rtomobilewebservice.asmx";
		BookAppointment screen = open();
		String serverError = screen.getString(R.string.msg_server);
		// The screen's first request fails, so the server error already shows before any input.
		assertEquals(serverError, dialogMessage());
		fill(screen, "1234567", "2026");
		pickDateOfBirth(screen, 2000, 3, 15);
		screen.findViewById(R.id.btnbooknow).performClick();
		loaded(screen);
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// The message is joined to "" so that a dialog with no message compares as a string
		// instead of throwing; only one matching dialog may have been shown, though two calls
		// failed.
		List<Dialog> shown = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && serverError.equals("" + shadowOf((AlertDialog) d).getMessage()))
				.collect(Collectors.toList());
		assertEquals(1, shown.size());

		((AlertDialog) shown.get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The live service on a path it does not serve fails the call at a reachable server
		// instead of a closed port.
		BaseActivity.URL = "http://127.0.0.1:" + service.port() + "/missing.asmx";
		screen.findViewById(R.id.btnbooknow).performClick();
		loaded(screen);
		// With the first dialog dismissed, the next failure shows the message again.
		assertEquals(serverError, dialogMessage());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}
}
