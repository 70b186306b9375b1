package com.pelbetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelbetro.pojo.BookingDetail;

import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import rtoservice.RtoService;

/**
 * Starts the stand-in booking service on a free loopback port for each test and points the app at
 * it; helpers wait for a screen's request thread to end.
 */
public abstract class ServiceTest {

	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	RtoService service;

	@Before
	public void startService() throws Exception {
		// Port 0 takes a free port, and each test gets a fresh service from the seed file, so
		// bookings and receipt ids never carry over.
		service = RtoService.start(0, Paths.get("stubs/rto-service/seed.txt"));
		BaseActivity.URL = "http://127.0.0.1:" + service.port() + RtoService.PATH;
		// The flag is static and would otherwise keep a server-error dialog from an earlier test
		// blocking the next one.
		BaseActivity.isServerMessageShowing = false;
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Runs the main looper until the condition holds, for ten seconds at most.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 20 ms sleep come to about ten seconds, not counting the time spent
		// idling.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Waits until the screen's request has ended and hidden its progress dialog.
	 */
	static <T extends BaseActivity> T loaded(T activity) throws InterruptedException {
		waitFor(() -> !activity.progDialog.isShowing());
		return activity;
	}

	static <T extends BaseActivity> T start(Class<T> screen, BookingDetail detail, boolean alreadyBooked)
			throws InterruptedException {
		Intent intent = new Intent().putExtra("BookingDetail", detail);
		if (alreadyBooked) {
			intent.putExtra("AlreadyBooked", true);
		}
		return loaded(Robolectric.buildActivity(screen, intent).setup().get());
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so a message already closed is never read as current.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	static String text(BaseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Books a slot at the service for a licence of the seed data, as another user of it would.
	 */
	String book(String llNo, String dob, String cov, String date, String time) {
		Map<String, String> booking = new HashMap<String, String>();
		booking.put("district_code", "MH12");
		booking.put("llno", llNo);
		booking.put("year", "2026");
		booking.put("dob", dob);
		booking.put("vehicle_type", cov);
		booking.put("bookingdate", date);
		booking.put("bookingtime", time);
		// This calls the service directly, bypassing the app, to fill slots or make a later
		// booking fail.
		return service.answer("GetBooking", booking);
	}

	static String nextMonday() {
		// next() never returns today: on a Monday it gives the Monday a week later, in the app's
		// dd/MM/yyyy form.
		return LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).format(DATE);
	}

	/**
	 * The BookingDetail that BookAppointment fills for a licence of the seed data.
	 */
	static BookingDetail detail(String llNo, String dob, String name, String cov) {
		BookingDetail detail = new BookingDetail();
		detail.setRto("Pune");
		detail.setDistrictCode("MH12");
		detail.setLlNo(llNo);
		detail.setYear("2026");
		detail.setDob(dob);
		detail.setApplicantName(name);
		detail.setDetailCov(cov);
		return detail;
	}
}
