/*
 * Shared base for the booking screens: it makes SOAP calls and checks connectivity. It shows
 * progress and message dialogs that guard against stacking, and it also shares receipts and marks
 * required fields. Screens call ShowProgressBar, then on a worker thread call CheckConnectivity
 * and myRequest, parse the reply, and call hideProgressBar. CheckConnectivity and the message
 * methods record the calling activity in the static context, and the static server-error handler
 * builds its dialog on that context.
 */
package com.pelbetro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelbetro.commonfunctions.AndroidHttpTransport;
import com.pelbetro.commonfunctions.CommonFunctions;
import com.pelbetro.pojo.Receipt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;

public class BaseActivity extends Activity {

	public ProgressDialog progDialog;
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	public static final long NEXT_DAY = 86400000;
	public static String NAMESPACE = "http://slotbooking.example/";
	public static String URL = "https://slotbooking.example/rtomobilewebservice.asmx";
	public static String TOKEN = "YOUR_API_TOKEN";
	/**
	 * Pattern for the "date" request parameter and for booking dates parsed back: two-digit day,
	 * two-digit month and four-digit year, separated by slashes.
	 */
	public static DateFormat fullDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Two-digit day and the full month name in the default locale, separated by " - ".
	 */
	public static DateFormat displayFormat = new SimpleDateFormat("dd - MMMM");
	/**
	 * Activity that last called CheckConnectivity, showMessage or showMessageNFinishActivity; the
	 * server-error dialog is built on it.
	 */
	static Context context;
	/**
	 * Static, so at most one server-error dialog is open across all screens; OK or cancel clears
	 * it.
	 */
	public static boolean isServerMessageShowing = false;
	/**
	 * What a message holds is ignored, and a message that arrives while the dialog is open does
	 * nothing. Errors building the dialog are printed and dropped.
	 */
	public static Handler timeOutNSeverErrorMessageHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (!isServerMessageShowing) {
					isServerMessageShowing = true;
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
					myAlertDialog.setTitle(context.getString(R.string.msg_header));
					myAlertDialog.setMessage(context.getString(R.string.msg_server));
					myAlertDialog.setPositiveButton(context.getString(R.string.msg_btn_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							isServerMessageShowing = false;
						}
					});
					myAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							isServerMessageShowing = false;
						}
					});
					myAlertDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void myRequest(String methodName, Hashtable<String, String> parameters) {

		// Each entry becomes a request property in the Hashtable's enumeration order, which need
		// not match the order the caller put them in. A null parameters table sends a request with
		// no properties.
		SoapObject request = new SoapObject(NAMESPACE, methodName);
		try {
			if (parameters != null) {
				Enumeration<String> k = parameters.keys();
				while (k.hasMoreElements()) {
					String key = k.nextElement();
					request.addProperty(key, parameters.get(key));
				}
			}

			// The SOAP header holds one AuthSoapHd element in the service namespace, with no
			// content added.
			Element[] header = new Element[1];
			header[0] = new Element().createElement(NAMESPACE, "AuthSoapHd");

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// SOAP 1.1 envelope in ksoap2's .NET mode; the SOAP action is the namespace followed
			// by the method name.
			envelope.dotNet = true;
			envelope.headerOut = header;
			envelope.setOutputSoapObject(request);
			AndroidHttpTransport aht = new AndroidHttpTransport(URL);
			aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			// The shared response string is emptied before each call, so a call that stores
			// nothing leaves it empty rather than holding an earlier reply.
			CommonFunctions.currentXMLString = "";
			aht.call(NAMESPACE + methodName, envelope);
		} catch (Exception e) {
			Log.i("Test123", "Exception : " + e.getMessage());
		}

	}

	public void ShowProgressBar() {
		BaseActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A new dialog is made only when none is showing, so repeated calls keep the open
				// one. The user cannot cancel it.
				if (progDialog == null || progDialog.isShowing() == false) {
					progDialog = new ProgressDialog(BaseActivity.this);
					progDialog.setCancelable(false);
					progDialog.setMessage("Loading..");
					progDialog.show();
				}
			}
		});
	}

	public void hideProgressBar() {
		// Callable from any thread: the message goes to progressHandler, which cancels the dialog
		// on the UI thread.
		Message progressMsg = new Message();
		progressMsg.arg1 = 1;
		progressHandler.sendMessage(progressMsg);
	}

	public Handler progressHandler = new Handler() {

		public void handleMessage(Message msg) {
			BaseActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (progDialog != null && progDialog.isShowing() == true) {
							progDialog.cancel();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		};
	};

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; it also records this activity in context.
	 */
	public boolean CheckConnectivity() {
		context = this;

		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (mConnectivityManager.getActiveNetworkInfo() != null
				&& mConnectivityManager.getActiveNetworkInfo().isAvailable()
				&& mConnectivityManager.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Per-activity guard: while one message dialog is open, further messages are dropped, not
	 * queued.
	 */
	public boolean isMessageShowing = false;

	public void showMessage(final String message) {
		context = this;
		BaseActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Null or blank messages show nothing.
					if (isMessageShowing == false && message != null
							&& message.trim().length() > 0) {
						isMessageShowing = true;

						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(BaseActivity.this);
						myAlertDialog.setTitle(BaseActivity.this.getString(R.string.msg_header));
						myAlertDialog.setMessage(message);
						myAlertDialog.setCancelable(false);
						myAlertDialog.setPositiveButton(BaseActivity.this.getString(R.string.msg_btn_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								isMessageShowing = false;
							}
						});
						myAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface arg0) {
								isMessageShowing = false;

							}
						});
						myAlertDialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same guarded dialog as showMessage, but OK also finishes this activity.
	 */
	public void showMessageNFinishActivity(final String message) {
		context = this;
		BaseActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (isMessageShowing == false && message != null
							&& message.trim().length() > 0) {
						isMessageShowing = true;

						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(BaseActivity.this);
						myAlertDialog.setTitle(BaseActivity.this.getString(R.string.msg_header));
						myAlertDialog.setMessage(message);
						myAlertDialog.setCancelable(false);
						myAlertDialog.setPositiveButton(BaseActivity.this.getString(R.string.msg_btn_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								isMessageShowing = false;
								finish();
							}
						});
						myAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface arg0) {
								isMessageShowing = false;

							}
						});
						myAlertDialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Guards the connection prompt the same way; either button or cancelling clears it.
	 */
	public boolean isConnectionMessageShowing=false;

	public void showConnectionMessage(){
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if(isConnectionMessageShowing==false){
						isConnectionMessageShowing=true;
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									// The new-task flag starts the wireless settings screen as its
									// own task.
									Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
									isConnectionMessageShowing=false;
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									isConnectionMessageShowing=false;
									break;
								}
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
						builder.setTitle(getString(R.string.msg_header));
						builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface arg0) {
								isConnectionMessageShowing=false;
							}
						});
						builder.setMessage(getString(R.string.msg_connection))
						.setPositiveButton(getString(R.string.btnsettings), dialogClickListener)
						.setNegativeButton(getString(R.string.msg_btn_Cancel), dialogClickListener)
						.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Opens the messaging app with the receipt text prefilled as the message body.
	 */
	public void sendViaSMS(Receipt receipt){
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body",getReceiptText(receipt)); 
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
	}

	public void sendViaEmail(Receipt receipt){
		// mailto with no recipient, a fixed subject, and the receipt text encoded as the body.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto: ?subject=Driving Test Track&body="+Uri.encode(getReceiptText(receipt))));
		startActivity(intent);
	}

	/**
	 * Builds the receipt as labelled lines in a fixed order; string concatenation shows a null
	 * field as "null".
	 */
	private String getReceiptText(Receipt receipt){
		return "Receipt:" +
				"\n\nRTO: " + receipt.getRto() +
				"\nName: " + receipt.getApplicantName()+
				"\nReceipt ID: " +receipt.getReceiptNo() +
				"\nLLNo: " +receipt.getLlno() + 
				"\nLL Issue Date: " +receipt.getLlIssueDate() +
				"\nDOB:" + receipt.getDob()+
				"\nVehicle Type: " +receipt.getCOV() +
				"\nAppointment Date: "+receipt.getAppointmentDate() +
				"\nTime : " + receipt.getStartTime();
	}

	/**
	 * Appends a coloured asterisk by re-parsing the view's plain text as HTML, so existing styling
	 * is dropped and each call adds another star.
	 */
	public static void AddStar(View v) {

		// CheckBox is tested first because it is itself a TextView; in the other order, checkboxes
		// would get the TextView colour.
		if (v instanceof CheckBox) {
			String data = ((CheckBox) v).getText().toString();
			((CheckBox) v).setText(
					Html.fromHtml(data
							+ "<font color='#A52A2A'> *</font>"), TextView.BufferType.SPANNABLE);

		} else if (v instanceof TextView) {
			String data = ((TextView) v).getText().toString();
			((TextView) v).setText(
					Html.fromHtml(data
							+ "<font color='#C11B17'> *</font>"), TextView.BufferType.SPANNABLE);
		}
	}

}
