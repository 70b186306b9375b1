/*
 * Lists the receipts saved on the device. DBHelper.getMyReceipts supplies them, and they are
 * copied into detailListt and shown through the inner ListAdapter. If the query returns null or
 * nothing, only the txtNoBooking text is shown. Each row's SMS and Email buttons pass that row's
 * Receipt to sendViaSMS or sendViaEmail.
 */
package com.pelbetro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetro.pojo.Receipt;

import java.util.ArrayList;

public class Mybookings extends BaseActivity{
	 /**
	  * This list backs the adapter: getCount and getView read it directly, so it has to be filled
	  * before setAdapter is called.
	  */
	 public ArrayList<Receipt> detailListt = new ArrayList<Receipt>();
	 ListView listview;
	 Button btnsms,btnemail;
	 String messageToBeShared ;
	 DBHelper db;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.my_booking);
		 listview = findViewById(R.id.lstFriendList);
		 btnsms = findViewById(R.id.btnsms);
		 btnemail = findViewById(R.id.btnEmail);
		 // Empties the list before refilling it, so each stored receipt appears once.
		 detailListt.clear();
		 db =new DBHelper(getApplicationContext()); 
		 
		 
		 ArrayList<Receipt>receipts = db.getMyReceipts();
		 
		 
		 
		 TextView txtNoBooking=findViewById(R.id.txtNoBooking);
		 // A null or empty result leaves the list without an adapter.
		 if(receipts!=null&&(receipts.size()>0)){
			 detailListt.addAll(receipts);
			 listview.setAdapter(new ListAdapter(Mybookings.this));
			 txtNoBooking.setVisibility(View.GONE);
		 }else{
			 txtNoBooking.setVisibility(View.VISIBLE);
		 }
	 }
	 
	@Override
	protected void onResume() {
		 super.onResume();
	}
	 
	private class ListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		/**
		 * Reassigned on every getView call, so it only ever holds the holder of the row being
		 * bound.
		 */
		ViewHolder viewHolder;

		public ListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return detailListt.size();
		}

		/**
		 * Returns the boxed position, not the Receipt, so callers must index detailListt
		 * themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// The holder is built and stored as the tag only when a row is inflated. Recycled rows
			// get it back through getTag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.booking_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.textrto = convertView.findViewById(R.id.txtrto);
				viewHolder.txtname = convertView.findViewById(R.id.txtname);
				viewHolder.txtreceipt = convertView.findViewById(R.id.txtreceiptid);
				viewHolder.txtdob = convertView.findViewById(R.id.txtdob);
				viewHolder.txtll = convertView.findViewById(R.id.txtllno);
				viewHolder.txtveh = convertView.findViewById(R.id.txtvehicletype);
				viewHolder.txtappn = convertView.findViewById(R.id.txtappoinmentdate);
				viewHolder.txttime = convertView.findViewById(R.id.txttime);
		
				viewHolder.btnsms = convertView.findViewById(R.id.btnsms);
				viewHolder.btnEmail = convertView.findViewById(R.id.btnEmail);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			// Each getter is trimmed, so every Receipt field shown here must be non-null or
			// binding throws a NullPointerException.
			viewHolder.textrto.setText(detailListt.get(position).getRto().trim());
			viewHolder.txtname.setText(detailListt.get(position).getApplicantName().trim());
			viewHolder.txtreceipt.setText(detailListt.get(position).getReceiptNo().trim());
			viewHolder.txtll.setText(detailListt.get(position).getLlno().trim());
			viewHolder.txtdob.setText(detailListt.get(position).getDob().trim());
			viewHolder.txtveh.setText(detailListt.get(position).getCOV().trim());
			viewHolder.txtappn.setText(detailListt.get(position).getAppointmentDate().trim());
			// For example, a start of "09:00" and an end of "09:30" display as "09:00 - 09:30".
			viewHolder.txttime.setText(detailListt.get(position).getStartTime().trim()+" - "+detailListt.get(position).getEndTime().trim());
			
		
			// Listeners are replaced on every bind, so a recycled row's buttons act on the
			// position it now shows.
			viewHolder.btnsms.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sendViaSMS(detailListt.get(position));
				}
			});
			
			viewHolder.btnEmail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					sendViaEmail(detailListt.get(position));
				}
			});

			return convertView;
		}
		private	class ViewHolder {
			TextView textrto,txtname,txtreceipt,txtdob,txtll,txtveh,txtappn,txttime;
			Button btnsms,btnEmail;
		}
	}
}
