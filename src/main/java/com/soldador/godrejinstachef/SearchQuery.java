/*
 * Shows the saved oven model and a list of entries from the local Database, refreshed whenever the
 * search text changes. onCreate starts LoadJSON, which shows a progress dialog, fetches every
 * entry through fetchblog and binds the list. Each edit then starts SearchJson, which queries
 * searchBlog with the current text and rebinds the list. Both tasks write to the activity's
 * arraylist, adapter and listview fields, and search is updated by the text watcher before each
 * query is launched. The Home icon opens Home, and Back opens Chef.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchQuery extends Activity {

	EditText inputString;

	// Declare Variables
	Intent i;
	String mdl;
	ImageView ivHome;
	TextView modelname;
	ProgressDialog mProgressDialog;
	ListViewAdapter adapter;
	SharedPreferences prefs;
	ArrayList<HashMap<String, String>> arraylist;
	Database database;
	String search;

	ListView listview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_search_query);

		inputString = (EditText) findViewById(R.id.inputSearchQuery);
		prefs = getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);

		// The fallback text is shown when Registration has not saved an "oven" value.
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);

		// Holds whatever the field contains when the activity is created, which the text watcher
		// replaces on every edit.
		search = inputString.getText().toString();

		new LoadJSON().execute();

		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				i = new Intent(SearchQuery.this, Home.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();

			}

		});

		inputString.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// onTextChanged runs before afterTextChanged for the same edit, so search already
				// holds the new text when SearchJson starts.
				search = inputString.getText().toString();

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Starts one task per edit: typing "egg" launches searches for "e", "eg" and
				// "egg", and each finished task replaces the list with its own result.
				new SearchJson().execute();

			}

		});

	}

	@Override
	public void onBackPressed() {
		// Back always leads to Chef, passing the same "nodata" extra the Home icon uses, rather
		// than returning to the previous screen.
		i = new Intent(SearchQuery.this, Chef.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}

	// LoadJSON task
	public class LoadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(SearchQuery.this);
			// Set progressdialog title
			mProgressDialog.setTitle("LOADING DATA");
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		public Void doInBackground(Void... params) {

			// Runs off the UI thread; the result is handed over through the arraylist field, which
			// onPostExecute reads on the UI thread.
			arraylist = Database.getInstance(SearchQuery.this).fetchblog();

			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			// Locate the listview
			listview = (ListView) findViewById(R.id.list_view_search);
			// Pass the results into ListViewAdapter
			adapter = new ListViewAdapter(SearchQuery.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();

		}
	}

	// SearchJson task
	public class SearchJson extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		public Void doInBackground(Void... params) {

			// Reads the search field as it is when the background work runs, which may already be
			// newer than the edit that started this task.
			arraylist = Database.getInstance(SearchQuery.this).searchBlog(
					search);

			return null;
		}

		@Override
		public void onPostExecute(Void args) {

			// Echoes the query text, and the dialog dismissed below is the one LoadJSON created,
			// since SearchJson creates none of its own.
			Toast.makeText(getBaseContext(), search, Toast.LENGTH_SHORT).show();
			// Locate the listview
			listview = (ListView) findViewById(R.id.list_view_search);
			// Pass the results into ListViewAdapter
			adapter = new ListViewAdapter(SearchQuery.this, arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();

		}
	}

}
