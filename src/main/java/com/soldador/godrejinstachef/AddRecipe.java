/*
 * Lets a user send a recipe name and method to the CMS. The screen shows the saved oven name. On
 * submit, empty fields get a toast; otherwise the two texts go into the shared Data field, and
 * HttpAsyncTask posts them through POST as JSON. The task's result picks the toast shown on the
 * main thread. Success reuses onBackPressed to go to Recipenew, and the home icon goes to Home.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * A registered user sends a recipe of their own (name and method) to the CMS.
 */
public class AddRecipe extends Activity {
	ImageView ivHome, btnSubmit;
	EditText etRecipeName, etMethod;
	TextView modelname;
	String mdl;
	SharedPreferences prefs;
	/**
	 * Written on the main thread just before HttpAsyncTask starts and read by doInBackground on
	 * the worker thread; each valid submit replaces it with a new Data.
	 */
	Data data;
	Intent i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_add_recipe);
		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);
		// With no "oven" key stored in "MyPreferences", the header shows this prompt text instead
		// of a model name.
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);
		etRecipeName = (EditText) findViewById(R.id.etRecipeName);
		etMethod = (EditText) findViewById(R.id.etMethod);

		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(AddRecipe.this, Home.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();
			}
		});
		btnSubmit = (ImageView) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes whitespace-only input count as empty: "   " trims to length 0, so
				// the toast shows and nothing is posted.
				String name = etRecipeName.getText().toString().trim();
				String method = etMethod.getText().toString().trim();
				if (name.length() == 0 || method.length() == 0) {
					Toast.makeText(getBaseContext(),
							"Please enter the recipe name and method",
							Toast.LENGTH_SHORT).show();
				} else {
					data = new Data();
					data.setRecipeName(name);
					data.setMethod(method);
					new HttpAsyncTask()
							.execute("http://www.recipes.example/cms/addRecipe.php");
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		i = new Intent(AddRecipe.this, Recipenew.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}

	// Sends {"recipe_name":..., "method":...}; returns the server's answer, or null when the post
	// fails.
	public static String POST(String url, Data data) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.accumulate("recipe_name", data.getRecipeName());
			jsonObject.accumulate("method", data.getMethod());
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new StringEntity(jsonObject.toString()));
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			// BasicResponseHandler returns the body only for status codes below 300. A higher
			// status throws, and the catch below turns that, like any network or encoding failure,
			// into null.
			return new DefaultHttpClient().execute(httpPost,
					new BasicResponseHandler());
		} catch (Exception e) {
			Log.e("AddRecipe", "post failed: " + e);
			return null;
		}
	}

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			// Only the first URL passed to execute is used.
			return POST(urls[0], data);
		}

		@Override
		protected void onPostExecute(String result) {
			// Null stands for every failure POST catches, including an error status from the
			// server, so all of them get the same connection toast.
			if (result == null) {
				Toast.makeText(getBaseContext(),
						"There was some problem with the connection. Please check your Internet",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getBaseContext(), "Thank you! Your recipe has been sent.",
					Toast.LENGTH_SHORT).show();
			// Reuses the back action so a sent recipe leads to Recipenew and this screen finishes.
			onBackPressed();
		}
	}
}
