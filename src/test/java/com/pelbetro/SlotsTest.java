/*
 * Drives the vehicle choice, the week's slot list and a day's slot list against the booking
 * service, starting each screen with the extras that the screen before it sends. Bookings made at
 * the service through ServiceTest.book change the places left and which buttons are enabled. The
 * week tests count four slots for each working day, Sunday excluded, and page from the current
 * week to the next and back.
 */
package com.pelbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelbetro.pojo.BookingDetail;
import com.pelbetro.pojo.Slot;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Vehicle choice, the week's slots and a day's slots, each started as the screen before it starts
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest extends ServiceTest {

	/**
	 * The detail BookAppointment passes straight to the slots for a licence holding only MCWG.
	 */
	static BookingDetail twoWheeler() {
		BookingDetail detail = detail("1234567", "15/04/2000", "Asha Patil", "MCWG");
		detail.setCov("MCWG");
		detail.setVehivle("Two");
		detail.setVihecleType(2);
		return detail;
	}

	/**
	 * Starts the vehicle choice for the two-class licence, clicks a radio button and Next, and
	 * checks that an existing booking leads to the receipt and otherwise to the slots. It returns
	 * the detail that is passed on.
	 */
	static BookingDetail chosen(boolean alreadyBooked, int radio) {
		Intent intent = new Intent().putExtra("BookingDetail",
				detail("3456789", "03/01/2001", "Sneha Kulkarni", "MCWG,LMV"));
		intent.putExtra("AlreadyBooked", alreadyBooked);
		SelectVehicleActicity screen = Robolectric.buildActivity(SelectVehicleActicity.class, intent).setup().get();
		screen.findViewById(radio).performClick();
		screen.findViewById(R.id.btn_next).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(alreadyBooked ? ReceiptActivity.class.getName() : AvailableSlot.class.getName(),
				next.getComponent().getClassName());
		assertEquals(alreadyBooked, next.getBooleanExtra("AlreadyBooked", false));
		return (BookingDetail) next.getSerializableExtra("BookingDetail");
	}

	@Test
	public void vehicleChoiceSetsTheTypeClassAndNextBooking() {
		// The two-wheeler choice books the MCWOG class and points the next booking at the
		// four-wheeler (4); the four-wheeler choice points it back at 2.
		BookingDetail detail = chosen(false, R.id.rbtn_twowheeler);
		assertEquals("Two", detail.getVehivle());
		assertEquals("MCWOG", detail.getCov());
		assertEquals(2, detail.getVihecleType());
		assertEquals(4, detail.getNextBooking());
		detail = chosen(false, R.id.rbtn_fourwheeler);
		assertEquals("LMV", detail.getCov());
		assertEquals(4, detail.getVihecleType());
		assertEquals(2, detail.getNextBooking());
		// The vehicle is set on the way to the receipt too.
		assertEquals("Four", chosen(true, R.id.rbtn_fourwheeler).getVehivle());
		assertEquals("Two", chosen(true, R.id.rbtn_twowheeler).getVehivle());
	}

	@Test
	public void theRadioButtonsExcludeEachOther() {
		Intent intent = new Intent().putExtra("BookingDetail", twoWheeler());
		SelectVehicleActicity screen = Robolectric.buildActivity(SelectVehicleActicity.class, intent).setup().get();
		RadioButton two = (RadioButton) screen.findViewById(R.id.rbtn_twowheeler);
		RadioButton four = (RadioButton) screen.findViewById(R.id.rbtn_fourwheeler);
		// Clicking one button clears the other, in both directions.
		two.performClick();
		four.performClick();
		assertFalse(two.isChecked());
		two.performClick();
		assertFalse(four.isChecked());
	}

	static View row(ListView list, int position) {
		// Passing no recycled view makes the adapter build a fresh row for each call.
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	@Test
	public void theWeekListsSlotsByDateAndPagesByWeek() throws Exception {
		AvailableSlot screen = start(AvailableSlot.class, twoWheeler(), false);
		assertEquals("Pune RTO", text(screen, R.id.txtRtoName));
		ListView list = (ListView) screen.findViewById(R.id.lstavailableslot);
		LocalDate today = LocalDate.now();
		int workingDays = 0;
		// Counts the days from today up to the next Sunday, not counting Sunday; on a Wednesday
		// this gives 4 (Wednesday to Saturday), so the list holds 16 slots, and on a Sunday it
		// gives 0.
		for (LocalDate d = today; d.getDayOfWeek() != DayOfWeek.SUNDAY; d = d.plusDays(1)) {
			workingDays++;
		}
		assertEquals(workingDays * 4, list.getCount());
		Button previous = (Button) screen.findViewById(R.id.btnPrevious);
		// The current week is the first page, so there is no previous page.
		assertFalse(previous.isEnabled());

		screen.findViewById(R.id.btnNext).performClick();
		loaded(screen);
		// A full next week runs Monday to Saturday, 6 days of 4 slots each.
		assertEquals(24, list.getCount());
		String monday = nextMonday();
		assertEquals(monday, ((Slot) list.getItemAtPosition(0)).getScheduleDate());
		assertTrue(previous.isEnabled());

		previous.performClick();
		loaded(screen);
		assertFalse(previous.isEnabled());
		assertEquals(workingDays * 4, list.getCount());

		// One two-wheeler booking at 09:00 on Monday leaves one of that slot's two places.
		book("3456789", "03/01/2001", "MCWOG", monday, "09:00,10:00");
		screen.findViewById(R.id.btnNext).performClick();
		loaded(screen);
		// Only the first slot of each date shows the date header, so row 4 starts Tuesday.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lnrDateView).getVisibility());
		assertEquals(BaseActivity.displayFormat.format(BaseActivity.fullDateFormat.parse(monday)),
				rowText(list, 0, R.id.txtDate));
		assertEquals("09:00 - 10:00", rowText(list, 0, R.id.txtSlots));
		assertEquals("Available 1", rowText(list, 0, R.id.txtAvailable));
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.lnrDateView).getVisibility());
		assertEquals("Available 2", rowText(list, 1, R.id.txtAvailable));
		assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.lnrDateView).getVisibility());

		// Position 5 is Tuesday's second slot, so the day screen opens for the day after Monday.
		list.performItemClick(row(list, 5), 5, 5);
		Intent day = shadowOf(screen).getNextStartedActivity();
		assertEquals(AvailableSlotDay.class.getName(), day.getComponent().getClassName());
		assertEquals(LocalDate.parse(monday, DATE).plusDays(1).format(DATE),
				((BookingDetail) day.getSerializableExtra("BookingDetail")).getBookingDate());
	}

	@Test
	public void aDayListsItsSlotsAndBooksAFreeOne() throws Exception {
		String monday = nextMonday();
		// Another licence's LMV booking fills the 09:00 slot for four-wheelers, so its button is
		// disabled and the next slot's stays enabled.
		book("3456789", "03/01/2001", "LMV", monday, "09:00,10:00");
		BookingDetail detail = detail("2345678", "21/09/1998", "Rahul Deshmukh", "LMV");
		detail.setCov("LMV");
		detail.setVehivle("Four");
		detail.setVihecleType(4);
		detail.setBookingDate(monday);
		AvailableSlotDay screen = start(AvailableSlotDay.class, detail, false);
		ListView list = (ListView) screen.findViewById(R.id.lstavailableslot);
		assertEquals(4, list.getCount());
		assertEquals("Available 0", rowText(list, 0, R.id.txtAvailable));
		assertFalse(row(list, 0).findViewById(R.id.btnBookAppointment).isEnabled());
		View free = row(list, 1).findViewById(R.id.btnBookAppointment);
		assertTrue(free.isEnabled());

		free.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation names the vehicle, the date and the slot's start and end.
		assertEquals("You have selected test drive for Four Wheeler on date " + monday + " on time 10:00 to 11:00",
				shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming starts the receipt with the slot's times split into start and end.
		Intent receipt = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
		BookingDetail booking = (BookingDetail) receipt.getSerializableExtra("BookingDetail");
		assertEquals("10:00", booking.getBookingStartTime());
		assertEquals("11:00", booking.getBookingEndTime());
	}
}
