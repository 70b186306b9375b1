/*
 * Read-only list of booking slots for a week view: each row shows an optional date header, a time
 * range and an availability count. The vehicle code passed to the constructor picks which count is
 * shown. It has no booking button and no selection callback. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.pelbetro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetro.R;
import com.pelbetro.pojo.Slot;

import java.util.ArrayList;

public class SlotWeekAdapter extends BaseAdapter {

	ArrayList<Slot> slotList;
	LayoutInflater inflater;
	Activity context;

	/**
	 * A value of 2 shows the MC count; any other value shows the LMV count.
	 */
	private int Vihecle = 2;

	public SlotWeekAdapter(Activity context, ArrayList<Slot> slotList,
			int Vihecle) {
		this.context = context;
		this.slotList = slotList;
		this.Vihecle = Vihecle;
		inflater = LayoutInflater.from(context);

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
		// Uses the position as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates slot_list and caches its child views only when there is no view to recycle.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.slot_list, null);
			holder.lnrDateView = convertView
					.findViewById(R.id.lnrDateView);

			holder.txtDate = convertView.findViewById(R.id.txtDate);

			holder.txtSlots = convertView
					.findViewById(R.id.txtSlots);

			holder.txtAvailable = convertView
					.findViewById(R.id.txtAvailable);

			convertView.setTag(holder);

		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both visibility states are set explicitly so a recycled row does not keep the previous
		// row's date header.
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

			// Neither count is trimmed here before it is shown.
			holder.txtAvailable.setText("Available "
					+ slotList.get(position).getAvailableMaxBookingMC());

		} else {

			holder.txtSlots.setText(slotList.get(position).getStartTime()
					+ " - " + slotList.get(position).getEndTime());

			holder.txtAvailable.setText("Available "
					+ slotList.get(position).getAvailabeMaxBookingLMV());

		}

		return convertView;
	}

	private class ViewHolder {

		private LinearLayout lnrDateView;
		private TextView txtDate, txtSlots, txtAvailable;
	}

}
