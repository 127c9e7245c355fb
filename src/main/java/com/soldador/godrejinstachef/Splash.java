/*
 * Startup screen that shows a first-launch popup, sends the Enter button to Registration or Home,
 * and, when online with a local count other than "0", asks a server for its current count so it
 * can notify the user about new recipes. The popup is keyed on "DIALOG" in "MyPreferences", and
 * HaveShownPrefs, which Registration sets, chooses the Enter target. AsyncCheck calls postText in
 * the background, parses an "id" from the reply, and raises a notification that opens Recipe when
 * that id differs from the local count string. postText keeps its client, request, response and
 * last body in static fields.
 */
package com.soldador.godrejinstachef;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@SuppressLint("CommitPrefEdits")
public class Splash extends Activity {
	public static String jsonvalues;
	public static HttpResponse response;
	public static HttpPost httpPost;
	/**
	 * Holds "SHOWN" once the popup has been displayed on an earlier launch.
	 */
	String DIALOG = "";
	public static HttpClient httpClient;
	ImageView btnEnter;
	SharedPreferences.Editor editor;
	Database database;
	/**
	 * count is the local value from Database, strcount is the raw server reply, and fcount is the
	 * "id" parsed from that reply.
	 */
	String count, fcount, strcount;
	Intent i;
	static AlarmManager alarmManager;
	static PendingIntent pendingIntent;
	Context context;
	static String TAG = "Splash";
	SharedPreferences prefs, first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);

		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		context = this;
		// getCount returns text, which is compared as a string both to "0" and to the server's id.
		count = Database.getInstance(this).getCount(this);
		Log.d("Count", "" + count);

		DIALOG = prefs.getString("DIALOG", "");
		// The marker is committed before the dialog is shown, so the popup appears only on the
		// first launch that reads this file without it.
		if (!DIALOG.equals("SHOWN")) {

			editor = prefs.edit();
			editor.putString("DIALOG", "SHOWN");
			editor.commit();

			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.popup);
			dialog.show();

		}
		btnEnter = (ImageView) findViewById(R.id.Enter);
		btnEnter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean haveWeShownPreferences = prefs.getBoolean(
						"HaveShownPrefs", false);
				// Stays false until Registration's Submit succeeds, so Skip keeps users coming
				// back to Registration.
				if (!haveWeShownPreferences) {
					Intent i = new Intent(Splash.this, Registration.class);
					startActivity(i);
				} else {
					Intent i = new Intent(Splash.this, Home.class);
					i.putExtra("content", "nodata");
					startActivity(i);
				}
				// Both branches finish the splash screen, so Back from the next screen does not
				// return here.
				finish();
			}

		});
		if (Connecting.isConnected(context)) {
			// A count of "0" skips the check entirely, so no request is made when the local
			// database reports nothing.
			if (!count.equals("0")) {
				new AsyncCheck().execute();
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void fireAlarm() {
		Calendar firingCal = Calendar.getInstance();

		firingCal.setTimeInMillis(System.currentTimeMillis());

		long intendedTime = System.currentTimeMillis() + 30000;

		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				firingCal.getTimeInMillis(), intendedTime, pendingIntent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Trims the url, posts with no body, and returns the trimmed reply text. On an I/O error, or
	 * when there is no entity, it returns whatever the static jsonvalues held from an earlier
	 * call, or null if there was none.
	 */
	public static String postText(String url) {
		final String postReceiverUrl = url.trim();
		Log.e(TAG, "postURL: " + postReceiverUrl);

		// HttpClient
		try {

			httpClient = new DefaultHttpClient();

			// post header
			httpPost = new HttpPost(postReceiverUrl);

			response = httpClient.execute(httpPost);

			Log.e(TAG, "Response1: " + response);

			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				String responseStr = EntityUtils.toString(resEntity).trim();
				Log.e(TAG, "Response: " + responseStr);
				jsonvalues = responseStr;

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonvalues;

	}

	public class AsyncCheck extends AsyncTask<Void, Void, Void> {

		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {

			Log.e(TAG, "onPreExecute");
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setTitle("");
			mProgressDialog.setMessage("Checking for new recipes..");
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();

			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {

				}
			});

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			try {
				// Creating Json Object with the String Data
				JSONObject obj = new JSONObject(strcount);

				// If strcount is null or lacks "id", the exception is caught and fcount stays
				// null, so no notification follows.
				fcount = obj.getString("id");

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (fcount != null) {
				// Comparison is textual: a server id of "42" against a local "41" triggers the
				// notification.
				if (!fcount.equals(count)) {

					first = getSharedPreferences("FirstName", MODE_PRIVATE);

					showNotification();

				}
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			Log.e(TAG, "doInback");

			try {
				// The request runs on the background thread; the reply is handed to onPostExecute
				// through the strcount field.
				strcount = postText("http://www.recipecms.example/cms/currentCount.php");
				Log.e(TAG, "doInback 2");
			} catch (Exception ex) {
				ex.printStackTrace();
				mProgressDialog.dismiss();
			}
			return null;
		}
	}

	public void showNotification() {
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intent = new Intent(Splash.this, Recipe.class);
		// Recipe receives "notification" here, while the other screens pass "nodata" under the
		// same key.
		intent.putExtra("content", "notification");
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
		Notification mNotification = new Notification.Builder(this)
				.setContentTitle("New Recipe!")
				.setContentText("Click here to download!")
				.setSmallIcon(R.drawable.ic_launcher).setContentIntent(pIntent)
				.setSound(soundUri)
				.setAutoCancel(true).build();

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Uses notification id 0 every time, so a newer alert replaces an earlier one still
		// showing.
		notificationManager.notify(0, mNotification);
	}

	/**
	 * Cancels the notification with the given id; showNotification posts with id 0.
	 */
	public void cancelNotification(int notificationId) {
		if (Context.NOTIFICATION_SERVICE != null) {
			NotificationManager nMgr = (NotificationManager) getApplicationContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancel(notificationId);
		}
	}
}
