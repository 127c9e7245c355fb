/*
 * Runs the main menu: it shows the saved oven choice, reads a bundled JSON asset of recipe names
 * into a byte buffer, and starts DownloadJSON, which parses that buffer on a background thread and
 * passes each name to the shared Database. Four buttons each open another screen. The chef button
 * opens Registration until the "HaveShownPrefs" flag is true, and Chef after that. LongOperation
 * fetches the body of a URL and stores it, parsed as an integer, in the static field old. num()
 * returns the static flag.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Activity {

	LinearLayout btnRecipe, btnChangeModel, btnChef, btnHelp;
	Intent i;
	public static String ING = "ing";
	TextView modelname;
	String mdl, name;
	ProgressDialog mProgressDialog;
	JSONObject jsonobject;
	static JSONArray jsonarray;
	ArrayList<HashMap<String, String>> arraylist;
	static ArrayList<HashMap<String, String>> arraylistblog;
	ListViewAdapter adapter;
	Database database;
	InputStream is;
	byte[] buffer;
	Bundle extras;

	public static int num() {
		return flag;

	}

	SharedPreferences prefs;

	/**
	 * flag is assigned from Registration.number() once, when the Home class is first loaded, not
	 * on each onCreate.
	 */
	static int flag = Registration.number();
	static int old = 0;
	static int in;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String URL = "http://www.cms.example/uploads/MUSHROOM_CHILLI FRY.jpg";
		try {
			// URLEncoder turns spaces into "+", and the replace turns each "+" into "%20". The
			// result is only logged.
			URL = URLEncoder.encode( URL, "UTF-8" ).replace("+", "%20");
			Log.e("home", "URL:" + URL);
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}
		setContentView(R.layout.activity_home);
		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);
		// The flag is read once in onCreate and is final, so a change made later is seen only when
		// Home is created again.
		final boolean haveWeShownPreferences = prefs
				.getBoolean("HaveShownPrefs", false);
		btnRecipe = (LinearLayout) findViewById(R.id.ivRecipe);
		btnChangeModel = (LinearLayout) findViewById(R.id.ivChange);
		btnChef = (LinearLayout) findViewById(R.id.ivChef);
		btnHelp = (LinearLayout) findViewById(R.id.ivSupport);
		i = getIntent();

		// read the bundled recipe names
		try {
			is = getAssets().open("jsonfiles.txt");
			// available() gives the buffer its size, and a single read fills it. DownloadJSON
			// parses this buffer.
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The asset has already been read on the main thread above, so the buffer is filled before
		// doInBackground runs.
		new DownloadJSON().execute();
		name = i.getStringExtra("content");
		// name must not be null here, so each intent that opens Home needs a "content" extra, as
		// the home buttons in Faq and FindRecipe set.
		if (name.equals("downloadJSONmore")) {

		}
		else if (name.equals("nodata")) {

		}
		btnRecipe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(Home.this, Recipenew.class);
				startActivity(i);
				finish();
			}
		});

		btnChef.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!haveWeShownPreferences) {
					Intent i = new Intent(Home.this, Registration.class);
					// Home is not finished on this path, so the back key on Registration returns
					// to it, while the Chef path below finishes Home.
					startActivity(i);
				} else {
					Intent i = new Intent(Home.this, Chef.class);
					startActivity(i);
					finish();
				}
			}
		});
		btnChangeModel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(Home.this, ChangeModel.class);
				startActivity(i);
				finish();
			}
		});
		btnHelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(Home.this, Support.class);
				startActivity(i);
				finish();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public class LongOperation extends AsyncTask<String, Void, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(String... urls) {

			/************ Make Get Call To Web Server ***********/

			try {
				HttpGet httpget = new HttpGet(urls[0]);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// BasicResponseHandler returns the body as a String and throws
				// HttpResponseException, a ClientProtocolException, for a status of 300 or above,
				// which the catch below handles.
				Content = Client.execute(httpget, responseHandler);

			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
				// parse below runs only when a body was received.
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			// The body must be plain integer text, such as "7". Any other text makes parseInt
			// throw.
			old = Integer.parseInt(Content);

		}
	}

	// stores the bundled recipe names in the database
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				String json = new String(buffer);
				// The asset must be an object with a "data" array of objects that each have a
				// "FIELD1" string. For example, {"data":[{"FIELD1":"X"}]} leads to one insert of
				// "X".
				JSONArray jArray = new JSONObject(json).getJSONArray("data");

				// deleting() is called once, before any insert.
				Database.getInstance(Home.this).deleting();
				for (int i = 0; i < jArray.length(); i++) {

					String name = jArray.getJSONObject(i)
							.getString("FIELD1");
					Log.d("recipe", name);
					// Names are inserted one at a time. If a JSONException stops the loop partway,
					// the names already inserted are not undone.
					Database.getInstance(Home.this).inserting(
							jArray.getJSONObject(i).getString("FIELD1"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void args) {

		}
	}

}
