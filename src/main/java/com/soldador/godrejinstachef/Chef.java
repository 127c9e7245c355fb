/*
 * Refreshes the chef's blog entries and then opens SearchQuery. The blog tile starts DownloadBlog,
 * which shows a progress dialog, downloads the feed on a worker thread and rewrites the stored
 * blog rows through Database. On the main thread it then dismisses the dialog and moves on to
 * SearchQuery whatever the download's outcome. Back and the home icon both go to Home.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chef's corner: downloads the chef's blog entries into the local database and opens
 * SearchQuery, which lists them.
 */
public class Chef extends Activity {
	ImageView ivHome;
	LinearLayout btnBlog;
	TextView modelname;
	String mdl;
	SharedPreferences prefs;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it is shared between the two ends
	 * of each DownloadBlog run.
	 */
	ProgressDialog mProgressDialog;
	Intent i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_chef);
		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);

		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnBlog = (LinearLayout) findViewById(R.id.ivBlog);
		btnBlog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DownloadBlog().execute();
			}
		});
	}

	@Override
	public void onBackPressed() {
		i = new Intent(Chef.this, Home.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}

	// Replaces what blogdata holds with the blog feed; when the feed can't be had, SearchQuery
	// lists what is already stored.
	public class DownloadBlog extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Chef.this);
			mProgressDialog.setTitle("LOADING DATA");
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		public Void doInBackground(Void... params) {
			JSONObject jsonobject = JSONfunctions
					.getJSONfromURL("http://www.recipes.example/cms/blogjson.php");
			// Null means the download or the parse failed. Returning here skips deleteDataBlog, so
			// earlier rows stay for SearchQuery to list.
			if (jsonobject == null) {
				return null;
			}
			try {
				// getJSONArray throws when "data" is absent or not an array. That happens before
				// the delete, so the stored rows are left as they were.
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				Database.getInstance(Chef.this).deleteDataBlog();
				// Rows are inserted one at a time after the delete. If entry j lacks a key,
				// getString throws: entries 0 to j-1 stay stored and the rest are not added.
				for (int j = 0; j < jsonarray.length(); j++) {
					JSONObject entry = jsonarray.getJSONObject(j);
					Database.getInstance(Chef.this).insertDataBlog(
							entry.getString("id"), entry.getString("title"),
							entry.getString("long_desc"), entry.getString("d_type"),
							entry.getString("display"), entry.getString("status"));
				}
			} catch (JSONException e) {
				Log.e("Chef", "blog feed: " + e);
			}
			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			// Runs on the main thread after doInBackground returns, whether the download succeeded
			// or not, so SearchQuery always opens.
			mProgressDialog.dismiss();
			i = new Intent(Chef.this, SearchQuery.class);
			startActivity(i);
			finish();
		}
	}
}
