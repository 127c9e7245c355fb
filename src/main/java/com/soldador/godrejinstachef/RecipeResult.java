/*
 * Lists recipes matching up to three ingredients passed in the starting Intent and lets the user
 * narrow them with a search box. onCreate shows the saved oven name, calls App to schedule a
 * repeating broadcast and reads the ingredient extras. It then starts IngredientsLoad, which
 * queries the Database singleton on a background thread, fills the ListView and shows or hides the
 * search box and empty-list messages by result count. Each edit in the search box stores the text
 * in the static search field and runs SearchJson, which replaces the list with Database search
 * results. Two image buttons open Registration or AddRecipe, and FindRecipe.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecipeResult extends Activity {

	NotificationManager mgr;
	TextView modelname;
	TextView incomplete;
	TextView tvHidden;
	EditText inputSearch;
	ListViewAdapter adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;
	/**
	 * Static, so the alarm manager and pending intent set in App are shared by every instance of
	 * this screen.
	 */
	static AlarmManager alarmManager;
	static PendingIntent pendingIntent;
	Intent i;
	String flag;
	int in;
	/**
	 * Latest search text, read by SearchJson. It is static, and onTextChanged writes it before
	 * afterTextChanged starts the task.
	 */
	public static String search = "";
	SharedPreferences prefs, prefsONE;
	/**
	 * Holds the integer parsed from a successful LongOperation response body.
	 */
	static int old = 0;
	int old_id = 0;
	String mdl;
	JSONObject jsonobject;
	String recipe;
	String blog;
	static JSONArray jsonarray;
	static String id;
	ListView listview;
	Context context;
	/**
	 * Read from Home when this activity object is constructed, before onCreate runs.
	 */
	int homeNum = Home.num();
	ImageView ivHome;
	LinearLayout searchBoxLayout;

	String value1, value2, value3;

	private NotificationManager mNotificationManager;
	private int notificationID = 100;
	private int numMessages = 0;
	Database database;

	public static String RANK = "rank";
	public static String COUNTRY = "country";
	public static String ID = "id";
	public static String IMAGE = "image";
	public static String D_TYPE = "d_type";

	String one;
	String two;
	String three;
	ImageView btnAddRecipe, btnFindRecipe;
	String name;
	Bundle extras;

	int pageIndex;
	int pageCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
		    WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    getWindow().setSoftInputMode(
		    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    setContentView(R.layout.activity_recipe);


	    prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
	    modelname = (TextView) findViewById(R.id.modelname);
	    incomplete = (TextView) findViewById(R.id.incomplete);

	    mdl = prefs.getString("oven", "You haven't selected any oven");
	    modelname.setText(mdl);

	    // Runs on every creation of this screen with the same request code and action. Each call
	    // replaces the alarm set by the previous one, as AlarmManager does for an equal
	    // PendingIntent.
	    App();
	    Bundle extras = getIntent().getExtras();
	    if (extras != null) {
		value1 = extras.getString("Ingredientone");
		value2 = extras.getString("Ingredienttwo");
		value3 = extras.getString("Ingredientthree");

	    }
	    i = getIntent();
	    name = i.getStringExtra("content");
	    inputSearch = (EditText) findViewById(R.id.inputSearch);

	    search = inputSearch.getText().toString();
	    mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	    // All three ingredient values must be set by this point, because IngredientsLoad trims
	    // each of them.
	    new IngredientsLoad().execute();


	    ivHome = (ImageView) findViewById(R.id.ivHome);

	    ivHome.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    i = new Intent(RecipeResult.this, Home.class);
		    i.putExtra("content", "nodata");
		    startActivity(i);
		    finish();

		}
	    });

	    btnAddRecipe = (ImageView) findViewById(R.id.btnAddRecipe);
	    btnFindRecipe = (ImageView) findViewById(R.id.btnFindRecipe);

	    // Read once here. The add-recipe handler below keeps this value, so a registration
	    // finished later only takes effect when this screen is created again.
	    boolean haveWeShownPreferences = getSharedPreferences(
		    "MyPreferences", MODE_PRIVATE).getBoolean(
		    "HaveShownPrefs", false);

	    btnAddRecipe.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		    // Registration is started without finishing this screen, so leaving it returns here.
		    if (!haveWeShownPreferences) {

			Intent i = new Intent(RecipeResult.this,
				Registration.class);
			startActivity(i);

		    } else {
			Intent i = new Intent(RecipeResult.this,
				AddRecipe.class);
			startActivity(i);
		    }
		}
	    });

	    btnFindRecipe.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    i = new Intent(RecipeResult.this, FindRecipe.class);
		    startActivity(i);

		}
	    });

	    inputSearch.addTextChangedListener(new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2,
			int arg3) {

		    // Runs before afterTextChanged, so search already holds the new text when the task
		    // below reads it.
		    search = inputSearch.getText().toString();

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
		    // Starts a new task for every edit. Each task replaces arraylist and the adapter when
		    // it finishes.
		    new SearchJson().execute();

		}
	    });
	}

	/**
	 * True only when an active network exists and reports connected; a null active network counts
	 * as offline.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected()) {
		return true;
	    }
	    return false;
	}

	/**
	 * Posts under the fixed id 1337, so each call replaces the earlier notification rather than
	 * adding another.
	 */
	public void displayNotification() {
	    Notification note = new Notification(R.drawable.stat_notify_chat,
		    "Android Example Status message!", System.currentTimeMillis());

	    PendingIntent pi = PendingIntent.getActivity(getBaseContext(), 0, new Intent(
		    getBaseContext(), Home.class), 0);
	    mgr.notify(1337, note);
	}

	/**
	 * Builds a broadcast PendingIntent with request code 111 for UpdateService, using the action
	 * string, then has fireAlarm schedule it.
	 */
	public void App() {

	    final String ACTION = "com.soldador.godrej.microwave";
	    context = this;
	    Intent intentsOpen = new Intent(this, UpdateService.class);

	    intentsOpen.setAction(ACTION);

	    pendingIntent = PendingIntent.getBroadcast(this, 111, intentsOpen, 0);

	    alarmManager = (AlarmManager) this
		    .getSystemService(Context.ALARM_SERVICE);

	    fireAlarm();

	}

	/**
	 * The first trigger is now. RTC_WAKEUP wakes the device, and the alarm then repeats every
	 * 10000 ms, that is every ten seconds.
	 */
	public void fireAlarm() {
	    Calendar calendar = Calendar.getInstance();

	    calendar.setTimeInMillis(System.currentTimeMillis());
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
		    calendar.getTimeInMillis(), 10000, pendingIntent);
	}

	/**
	 * Count of profiles held by the Database singleton.
	 */
	public int say() {
		return Database.getInstance(RecipeResult.this).getProfilesCount();
	}

	public int Play() {
	    return 0;
	}

	public class IngredientsLoad extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(RecipeResult.this);
		mProgressDialog.setTitle("LOADING DATA");

		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();
	    }

	    @Override
	    public Void doInBackground(Void... params) {
		prefsONE = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		// Defaults to true when the flag was never saved, which selects the offline query.
		Boolean check = prefsONE.getBoolean("firstrunrecipe", true);

		String showmodel = prefsONE.getString("oven", "");
		// A false flag selects searchIngredients. True or unset selects searchIngredientsOffline.
		// Both receive the saved oven model ("" if none) and the three trimmed ingredients.
		if (!(check)) {
		    arraylist = Database.getInstance(RecipeResult.this)
			    .searchIngredients(showmodel, value1.trim(),
				    value2.trim(), value3.trim());

		} else {

		    arraylist =
			    Database.getInstance(RecipeResult.this)
				    .searchIngredientsOffline(showmodel,
					    value1.trim(), value2.trim(),
					    value3.trim());

		}
		return null;
	    }

	    @Override
	    public void onPostExecute(Void args) {
		listview = (ListView) findViewById(R.id.list_view);
		TextView emptyListTV = (TextView) findViewById(R.id.emptyListTV);
		searchBoxLayout = (LinearLayout) findViewById(R.id.searchBoxLayout);
		Log.d("art", arraylist.toString());
		// With zero results the search box is hidden and both the incomplete notice and the empty
		// message are shown; with any results it is the reverse.
		if (arraylist.size() == 0) {
		    incomplete.setVisibility(View.VISIBLE);
		    inputSearch.setVisibility(View.GONE);

		    // Only for this one model string is the empty message replaced with fixed text; other
		    // models keep the layout's own text.
		    if (mdl.equalsIgnoreCase("GMX 20SA BLM")) {
			emptyListTV.setText("No recipes available");
		    }

		    emptyListTV.setVisibility(View.VISIBLE);
		} else {
		    incomplete.setVisibility(View.GONE);
		    inputSearch.setVisibility(View.VISIBLE);
		    emptyListTV.setVisibility(View.GONE);
		}

		// The adapter is rebuilt even for an empty list, so rows from an earlier load do not
		// remain.
		adapter = new ListViewAdapter(RecipeResult.this, arraylist);
		listview.setAdapter(adapter);

		// The dialog closes only after the list has been bound.
		mProgressDialog.dismiss();
	    }

	}


	public class SearchJson extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected void onPreExecute() {
		super.onPreExecute();

	    }

	    @Override
	    public Void doInBackground(Void... params) {
		// Uses the latest search text, and the result fully replaces the list loaded by
		// IngredientsLoad.
		arraylist = Database.getInstance(RecipeResult.this).search(
			search, RecipeResult.this);

		return null;
	    }

	    @Override
	    public void onPostExecute(Void args) {
		listview = (ListView) findViewById(R.id.list_view);
		TextView emptyListTV = (TextView) findViewById(R.id.emptyListTV);
		searchBoxLayout = (LinearLayout) findViewById(R.id.searchBoxLayout);

		adapter = new ListViewAdapter(RecipeResult.this, arraylist);
		listview.setAdapter(adapter);

		// Unlike IngredientsLoad, this leaves the search box and the incomplete notice untouched,
		// so the user can keep typing after zero matches.
		if (arraylist.size() > 0) {

		    emptyListTV.setVisibility(View.GONE);
		} else {
		    if (mdl.equalsIgnoreCase("GMX 20SA BLM")) {
			emptyListTV.setText("No recipes available");
		    }
		    emptyListTV.setVisibility(View.VISIBLE);
		}
	    }

	}

	/**
	 * Fetches the body at the URL given as the first argument and, on success, stores it as an
	 * integer in the static field old.
	 */
	public class LongOperation extends AsyncTask<String, Void, Void> {


	    private final HttpClient Client = new DefaultHttpClient();
	    private String Content;
	    private String Error = null;

	    @Override
	    public void onPreExecute() {
	    }

	    @Override
	    public Void doInBackground(String... urls) {

		try {



		    HttpGet httpget = new HttpGet(urls[0]);


		    ResponseHandler<String> responseHandler = new BasicResponseHandler();
		    // BasicResponseHandler returns the body for a success status. For a status of 300 or
		    // above it throws, which lands in the ClientProtocolException branch.
		    Content = Client.execute(httpget, responseHandler);

		} catch (ClientProtocolException e) {
		    Error = e.getMessage();
		    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the parse
		    // below runs only after a successful fetch.
		    cancel(true);
		} catch (IOException e) {
		    Error = e.getMessage();
		    cancel(true);
		}

		return null;
	    }

	    @Override
	    public void onPostExecute(Void unused) {

		// The body must be a plain integer. Integer.parseInt throws NumberFormatException for
		// anything else, including surrounding whitespace.
		old = Integer.parseInt(Content);

	    }

	}

	/**
	 * Same extraction as in PizzaRecipe: returns the 11-character id captured after a video-link
	 * marker, or "" in every other case.
	 */
	private String extractYoutubeId(String url) {
	    String video_id = "";

	    if (url != null && url.trim().length() > 0
		    && url.startsWith("http")) {
		String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
		CharSequence input = url;

		Pattern pattern = Pattern.compile(expression,
			Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(input);

		if (matcher.matches()) {
		    String groupIndex1 = matcher.group(7);

		    if (groupIndex1 != null && groupIndex1.length() == 11)
			video_id = groupIndex1;
		}
	    }

	    return video_id;
	}

}
