/*
 * Collects a user's name, phone, email, pin, newsletter choice and oven model, checks them, and
 * posts them as JSON in the background before opening Home. Submit runs the field checks in order,
 * then the connectivity check, then validate(). Only when all of them pass does it start
 * HttpAsyncTask, record in "MyPreferences" that registration happened and which model was chosen,
 * and finish. Skip goes straight to Home. The static flag is set to 1 by Skip and to 2 by any
 * Submit click, and is read through number().
 */
package com.soldador.godrejinstachef;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class Registration extends Activity implements
		AdapterView.OnItemSelectedListener {
	Spinner ModelNo;
	EditText email, pinno, username, phno;
	String checkedText, android_id;
	Intent i;
	Button btnSkip, btnSubmit;
	CheckBox chck;
	Intent i1;
	Data data;

	String PREF_NAME;

	// Same preferences file that Splash and SearchQuery open; this class writes HaveShownPrefs and
	// oven into it.
	SharedPreferences prefs; // Obtain prefs
	// Static, so its value outlives this activity and is shared by every instance; it stays 0
	// until one of the two buttons is pressed in the process.
	static int flag;

	String array[] = { "GME 20CM1 MJZ", "GME 20CM2 FJZ", "GME 25GP1 MKM",
			"GME 30CR1 BIM", "GME 34CA1 MKZ", "GMX 20CA2 FIZ",
			"GMX 20CA3 MKZ", "GMX 20CA5 MLZ", "GMX 20GA3 MKZ",
			"GMX 20GA4 FKZ", "GMX 20GA8 MLM_GA9 PLM", "GMX 20SA2 BLM",
			"GMX 23CA1 MKM", "GMX 25CA1 MIZ", "GMX 25CA2 FIZ",
			"GMX 28CA3 MKM", "GMX 30CA1 SIM" };
	String image[] = { "one", "two", "three", "four", "five", "six", "seven",
			"eight", "nine", "ten", "eleven", "twelve", "thirteen",
			"fourteem", "fifteen", "sixteen", "seventeen" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_registration);

		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);

		username = (EditText) findViewById(R.id.etName);
		email = (EditText) findViewById(R.id.etEmail);
		phno = (EditText) findViewById(R.id.etPhone);
		chck = (CheckBox) findViewById(R.id.chkNewsLetter);
		pinno = (EditText) findViewById(R.id.etPin);
		ModelNo = (Spinner) findViewById(R.id.spinner);

		btnSkip = (Button) findViewById(R.id.Skip);
		btnSubmit = (Button) findViewById(R.id.Submit);

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		telephonyManager.getDeviceId();
		// This value is what HttpAsyncTask sends under the JSON key "IMEI".
		android_id = Settings.Secure.getString(getBaseContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		chck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Only a change to checked is handled, so unchecking leaves checkedText as
				// "Checked"; the newsletter value actually submitted is re-read from
				// chck.isChecked() in HttpAsyncTask.
				if (isChecked) {
					checkedText = "Checked";

					if (buttonView == chck) {

						SendChecked(checkedText);

					}
				}

			}

		});

		/*-----------------------------------------------------------Skip Button----------------------------------*/
		btnSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skip does not touch the preferences, so HaveShownPrefs stays unset and Splash
				// will route here again.
				flag = 1;
				i = new Intent(Registration.this, Home.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();

			}

		});

		/*-----------------------------------------------------Submit Button--------------------------------------*/

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before any validation, so a Submit click that is rejected below still leaves
				// flag at 2.
				flag = 2;
				String name = username.getText().toString();
				String mobile_no = phno.getText().toString();
				String email_id = email.getText().toString();
				String Model = ModelNo.getSelectedItem().toString();

				if (chck.isChecked()) {

				}
				// The placeholder is entry 0 of the spinner list built in onCreate, so this
				// rejects the state where no real model was picked.
				if ((Model.equals("Please Select any model"))) {
					Toast.makeText(getBaseContext(), "Please Select Any Model",
							Toast.LENGTH_SHORT).show();

				} else if ((name == null || name == "" || name.length() < 3)) {
					// Reached for names shorter than 3 characters, e.g. "Al".
					show("Please Enter Correct Name.");

				} else if (mobile_no == null || mobile_no == ""
						|| mobile_no.length() < 10) {
					show("Please Enter Correct mobile number.");

				} else if (email_id == null || email_id == ""
						|| email_id.length() < 10) {
					show("Please Enter Correct Email id.");

				}

				else {
					// Connectivity is checked only after every field check has passed.
					if (!isConnected()) {
						Toast.makeText(
								getBaseContext(),
								"No Inernet Connection Please connect to internet and try again!",
								Toast.LENGTH_LONG).show();
					} else {
						// validate() can still fail after the length checks, e.g. a name of three
						// spaces passes length 3 but is blank once trimmed; in that case nothing
						// happens and no message is shown.
						if ((validate())) {
							String urldata = "https://www.recipecms.example/cms/putUserInfo.php";

							// The post runs asynchronously, and the lines below do not wait for
							// it, so Home opens and the preferences are saved whatever the server
							// returns.
							new HttpAsyncTask().execute(urldata);
							SharedPreferences.Editor ed = prefs.edit();
							// Splash reads this key to send the Enter button to Home instead of
							// back to Registration.
							ed.putBoolean("HaveShownPrefs", true);
							// SearchQuery shows this model name, and onCreate below uses it to
							// preselect the spinner.
							ed.putString("oven", Model);
							ed.commit();
							i = new Intent(Registration.this, Home.class);
							i.putExtra("content", "nodata");
							startActivity(i);
							finish();
						}

					}
				}

			}

		});

		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		// Spinner click listener
		spinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		// The placeholder sits at index 0 so that real models start at 1; Submit compares against
		// this exact text.
		categories.add("Please Select any model");
		categories.add("GME 20CM1 MJZ");
		categories.add("GME 20CM2 FJZ");
		categories.add("GME 25GP1 MKM");
		categories.add("GME 30CR1 BIM");
		categories.add("GME 34CA1 MKZ");
		categories.add("GMX 20CA2 FIZ");
		categories.add("GMX 20CA3 MKZ");
		categories.add("GMX 20CA5 MLZ");
		categories.add("GMX 20GA3 MKZ");
		categories.add("GMX 20GA4 FKZ");
		categories.add("GMX 20GA8 MLM_GA9 PLM");
		categories.add("GMX 20SA2 BLM");
		categories.add("GMX 23CA1 MKM");
		categories.add("GMX 25CA1 MIZ");
		categories.add("GMX 25CA2 FIZ");
		categories.add("GMX 28CA3 MKM");
		categories.add("GMX 30CA1 SIM");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		// Restores the saved model; for example, a saved "GME 25GP1 MKM" gives indexOf 3, because
		// the placeholder occupies index 0.
		String selected = prefs.getString("oven", "");
		if (!selected.equals("")) {
			Log.d("Category", selected);
			int spinnerPosition = categories.indexOf(selected);
			spinner.setSelection(spinnerPosition);
			Log.d("Index", String.valueOf(spinnerPosition));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// The model that is actually submitted is read from ModelNo.getSelectedItem() at click time;
	// Send only returns the item text it is given.
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// On selecting a spinner item
		String item = parent.getItemAtPosition(position).toString();
		Send(item);
	}

	public String Send(String item) {
		return item;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// Builds a JSON object from data, posts it with JSON headers, and returns an empty string in
	// every case; the response body is opened but not read, and any exception is only logged.
	public static String POST(String urldata, Data data) {
		String result = "";
		try {

			// 1. create HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			// 2. make POST request to the given URL

			HttpPost httpPost = new HttpPost(urldata);
			String json = "";
			// 3. build jsonObject
			JSONObject jsonObject = new JSONObject(); // create the JsonObject

			// The key names, including the casing of "Model", "NewsLetter", "IMEI" and "Pin", go
			// over the wire exactly as written here.
			jsonObject.accumulate("username", data.getName()); // add the needed
																// elements one
																// by one
			jsonObject.accumulate("email", data.getEmail());
			jsonObject.accumulate("phoneno", data.getPhone());
			jsonObject.accumulate("Model", data.getModel());
			jsonObject.accumulate("NewsLetter", data.getNewsLetter());
			jsonObject.accumulate("IMEI", data.getImei());
			jsonObject.accumulate("Pin", data.getPin());

			// 4. convert JSONObject to JSON to String
			json = jsonObject.toString();

			// 5. set json to StringEntity
			StringEntity se = new StringEntity(json);

			// 6. set httpPost Entity
			httpPost.setEntity(se);

			// 7. Set some headers to inform server about the type of the content
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			// 8. Execute POST request to the given URL
			HttpResponse httpResponse = httpclient.execute(httpPost);

			// 9. open the response content; it is not read
			httpResponse.getEntity().getContent();
			// Releases the connections of this one-off client once the response has arrived.
			httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null" before it is
			// logged.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		}

		// 10. return result
		return result;

	}

	// Returns false when name, email or phone is blank after trimming, or when the checkbox's own
	// label text is blank; the pin and the checked state are not examined.
	private boolean validate() {
		if (username.getText().toString().trim().equals("")
				|| email.getText().toString().trim().equals("")
				|| phno.getText().toString().trim().equals("")
				|| chck.getText().toString().trim().equals("")) {
			return false;
		}
		return true;
	}

	// True only when there is an active network and it reports connected, e.g. with no active
	// network, getActiveNetworkInfo gives null and the result is false.
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	// Copies the current field values into a new Data on the background thread, maps the checkbox
	// to "Checked" or "Unchecked", and sends it through POST; onPostExecute ignores the result.
	@SuppressWarnings("unused")
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			data = new Data();
			data.setName(username.getText().toString());
			data.setEmail(email.getText().toString());
			data.setPhone(phno.getText().toString());
			data.setModel(ModelNo.getSelectedItem().toString());
			data.setImei(android_id);
			if (pinno.getText().toString() != null) {
				data.setPin(pinno.getText().toString());
			}

			if (chck.isChecked()) {
				data.setNewsLetter("Checked");
			} else {
				data.setNewsLetter("Unchecked");
			}
			return POST(urls[0], data);
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	public void show(String str) {
		Toast.makeText(Registration.this, str, Toast.LENGTH_LONG).show();
	}

	public String SendChecked(String check) {
		return check;
	}

	// Returns 0 until Skip or Submit has set flag in this process.
	public static int number() {

		return flag;

	}

	@Override
	protected void onStart() {
		super.onResume();

	}
}
