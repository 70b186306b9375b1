/*
 * Lists booking slots for a single day, each row with an optional date header, a time range, an
 * availability count and a Book button. The vehicle code given to the constructor decides which
 * availability field is read. The button is disabled when that count is "0". Tapping it passes the
 * row's Slot to the SelectSlot listener set through setSelectSlot. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.pelbetro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetro.R;
import com.pelbetro.pojo.Slot;

import java.util.ArrayList;

public class SlotDayAdapter extends BaseAdapter {

	ArrayList<Slot> slotList;
	LayoutInflater inflater;
	Activity context;
	/**
	 * Stays null until setSelectSlot is called; clicks on Book are ignored while it is null.
	 */
	SelectSlot selectSlot;

	/**
	 * A value of 2 reads the motorcycle (MC) counts; any other value reads the LMV counts.
	 */
	private int Vihecle = 2;

	public SlotDayAdapter(Activity context, ArrayList<Slot> slotList,
			int Vihecle) {
		this.context = context;
		this.slotList = slotList;
		this.Vihecle = Vihecle;
		inflater = LayoutInflater.from(context);

	}

	public SelectSlot getSelectSlot() {
		return selectSlot;
	}

	public void setSelectSlot(SelectSlot selectSlot) {
		this.selectSlot = selectSlot;
	}

	@Override
	public int getCount() {
		return slotList.size();
	}

	@Override
	public Object getItem(int position) {
		return slotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the slots
		// themselves.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views are looked up only when no recycled view is
		// offered; a recycled row gets its cached holder back from the tag.
		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.slot_list_day, null);
			holder.lnrDateView = convertView
					.findViewById(R.id.lnrDateView);

			holder.txtDate = convertView.findViewById(R.id.txtDate);

			holder.txtSlots = convertView
					.findViewById(R.id.txtSlots);

			holder.txtAvailable = convertView
					.findViewById(R.id.txtAvailable);

			holder.btnBookAppointment = convertView
					.findViewById(R.id.btnBookAppointment);

			convertView.setTag(holder);

		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row still carries the state of the
		// slot it showed before.
		if (slotList.get(position).isDisplayDater()) {
			holder.lnrDateView.setVisibility(View.VISIBLE);
			holder.txtDate
					.setText(slotList.get(position).getFormatedScheduleDate());
		} else {
			holder.lnrDateView.setVisibility(View.GONE);
		}

		if (Vihecle == 2) {

			holder.txtSlots.setText(slotList.get(position).getStartTime()
					+ " - " + slotList.get(position).getEndTime());

			holder.txtAvailable.setText("Available "
					+ slotList.get(position).getAvailableMaxBookingMC().trim());

			// Only a trimmed value of exactly "0" disables booking. Both branches reset the
			// enabled state and the background so that a recycled row never keeps a grey or
			// disabled button.
			if (slotList.get(position).getAvailableMaxBookingMC().trim()
					.equals("0")) {
				holder.btnBookAppointment.setEnabled(false);
				holder.btnBookAppointment.setBackgroundColor(Color.GRAY);
			} else {
				holder.btnBookAppointment.setEnabled(true);
				holder.btnBookAppointment
						.setBackgroundResource(R.drawable.custom_button);
			}

		} else {

			holder.txtSlots.setText(slotList.get(position).getStartTime()
					+ " - " + slotList.get(position).getEndTime());

			// Unlike the MC branch, the LMV count is shown untrimmed, but it is trimmed for the
			// "0" check below.
			holder.txtAvailable.setText("Available "
					+ slotList.get(position).getAvailabeMaxBookingLMV());

			if (slotList.get(position).getAvailabeMaxBookingLMV().trim()
					.equals("0")) {
				holder.btnBookAppointment.setEnabled(false);
				holder.btnBookAppointment.setBackgroundColor(Color.GRAY);
			} else {
				holder.btnBookAppointment.setEnabled(true);
				holder.btnBookAppointment
						.setBackgroundResource(R.drawable.custom_button);
			}
		}

		// The listener is replaced on every bind and captures the final position, so a recycled
		// button reports the slot it is showing now.
		holder.btnBookAppointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectSlot != null) {
					selectSlot.onSelectSlot(slotList.get(position));
				}

			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so they are not looked up again on every bind.
	 */
	private class ViewHolder {

		private Button btnBookAppointment;
		private LinearLayout lnrDateView;
		private TextView txtDate, txtSlots, txtAvailable;
	}

}
