/*
 * Shows a scrollable list of recipes held in a local database, with a search box, header buttons
 * and a line naming the oven model chosen in preferences. On the first run, or when opened from a
 * notification, it downloads the recipe feed, stores one database row per recipe, then rereads
 * every row and binds it to a ListViewAdapter. Later starts read the list straight from the
 * database. The "firsttime" value in the "FirstName" preferences picks the path, and both download
 * tasks set it to "false". Each edit of the search box stores the text in the static search field
 * and runs a database search that rebinds the list.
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
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldador.support.PhpClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recipe extends Activity {
	String name, mdl;
	/**
	 * Public key names for recipe maps; the download tasks below write their own literal keys
	 * ("id", "rank", "country", "d_type", "image", "ingredients"), so editing a constant here does
	 * not change those entries.
	 */
	public static String ID = "id";
	public static String OVEN_TYPE = "oven_type";
	public static String RANK = "rank";
	public static String INSTA_NAME = "insta_name";
	public static String IMAGE = "image";
	public static String D_TYPE = "d_type";
	public static String COUNTRY = "country";
	public static String AUTHOR = "author";
	public static String DATE = "date";
	public static String STATUS = "status";
	public static String DISABLED = "disabled";
	public static String QUANTITY = "quantity";
	public static String I_NAME = "ingred_name";
	public static String I_QUANT = "ingred_quant";
	/**
	 * Static and shared across threads: the text watcher writes it on the UI thread and SearchJson
	 * reads it in the background.
	 */
	public static String search = "";
	public static String INGREDIENTS = "ingredients";
	Context context;
	Bundle extras;
	Database database;
	/**
	 * countRecipe is loaded from the "Count" preferences in onCreate and raised by the download
	 * tasks. profilesCount and blogProfilesCount are filled by SendJson. homeNum is taken from
	 * Home.num() when the object is constructed.
	 */
	int index, homeNum = Home.num(), old_id = 0, countRecipe, startRecipe, endRecipe, blogProfilesCount, profilesCount;
	/**
	 * recipe and blog hold the two counts as strings; SendJson sets them in the background and
	 * starts HttpAsyncTask, which reads them, only from onPostExecute, so they are set before they
	 * are used.
	 */
	String recipe, blog, ingredients;
	ImageView btnAddRecipe, ivHome, btnFindRecipe;
	ProgressDialog mProgressDialog;
	ListView listview;
	Intent i;
	/**
	 * arraylist is replaced whole by each task: the background step assigns it and onPostExecute
	 * hands it to a new adapter.
	 */
	ArrayList<HashMap<String, String>> arraylist, string;
	JSONObject jsonobject;
	/**
	 * Static, so it keeps the array from any earlier download; if a fetch fails before assigning
	 * it on first use it stays null, and onPostExecute then falls into its catch block and shows
	 * the connection toast.
	 */
	static JSONArray jsonarray;
	AutoCompleteTextView inputSearch;
	ListViewAdapter adapter;
	private static final String TAG = "Recipe";
	private ArrayAdapter<String> adapter1;
	NotificationManager mgr;
	static AlarmManager alarmManager;
	static PendingIntent pendingIntent;
	DownloadJSON load;
	static String id;
	String one, two, three;
	SharedPreferences prefs;
	LinearLayout searchBoxLayout;
	SharedPreferences first, countprefs;
	/**
	 * Set from the response body parsed by LongOperation.
	 */
	static int old = 0;
	String add, showmodel, flag;
	DownloadJSONMore loadmore;
	TextView tvHidden, modelname;
	LinearLayout progress;
	/**
	 * Holds the instance created most recently, reassigned on every onCreate.
	 */
	public static Recipe rec;
	View view;
	/**
	 * Sets up the views and listeners, then chooses between downloading the feed and reading the
	 * database. The launching Intent must carry a "content" extra, because it is compared with
	 * equals() without a null check.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("Recipe","onCreate on recipe");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_recipe);
		this.prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		this.modelname = (TextView) findViewById(R.id.modelname);
		this.mdl = this.prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);
		progress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
		
		this.countprefs=getSharedPreferences("Count",MODE_PRIVATE);
		countRecipe=countprefs.getInt("Count",0);
		context = this;
		this.listview = (ListView) findViewById(R.id.list_view);
		TextView view=(TextView)findViewById(R.id.emptyListTV);
		searchBoxLayout = (LinearLayout) findViewById(R.id.searchBoxLayout);
		// An AsyncTask instance can run only once, so each onCreate builds fresh task objects.
		load = new DownloadJSON();
		loadmore = new DownloadJSONMore();
		this.rec = this;
		// Names for autocomplete suggestions; each entry is a map whose toString looks like
		// {name=Pizza}, and the replace calls below strip it to Pizza.
		this.string = Database.getInstance(this).fetchName(this);
		first = getSharedPreferences("FirstName", MODE_PRIVATE);
		Database.getInstance(this).getProfilesCount();
		String[] str = new String[string.size()];
		for (int i = 0, len = string.size(); i < len; i++) {
			str[i] = string.get(i).toString();
			// Stripping is plain text replacement, so braces or "name=" inside a recipe name are
			// removed as well.
			str[i] = str[i].replace("{", "");
			str[i] = str[i].replace("}", "");
			str[i] = str[i].replace("name=", "");
		}
		adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, str);
		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i = new Intent(Recipe.this, Home.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				Recipe.this.finish();
			}
		});
		

		inputSearch = (AutoCompleteTextView) findViewById(R.id.inputSearch);

		inputSearch.setAdapter(adapter1);
		// Suggestions appear only after three characters have been typed.
		inputSearch.setThreshold(3);
		search = inputSearch.getText().toString();
		this.mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// A launch from a notification forces "firsttime" back to "true", so the feed is
		// downloaded again below.
		if (this.getIntent().getStringExtra("content").equals("notification")) {
			Editor e = this.first.edit();
			e.putString("firsttime", "true");
			e.commit();
		}
		// Defaults to "true" when never stored, so a fresh install always takes the download path.
		String flag = this.first.getString("firsttime", "true");
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		Connecting.isConnectedWifi(this);
		Connecting.isConnectionFast(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_HSDPA);
		// Any stored value other than "false" takes the download path.
		if (!flag.equals("false")) {
			// The counts are posted to the server whether or not a connection is available.
			SendJson sj=new SendJson();
		    sj.execute();
			try {
				if (Connecting.isConnected(this)) {
					progress.setVisibility(View.VISIBLE);
					// "home" and any unrecognised value both run DownloadJSON; only "notification"
					// runs DownloadJSONMore, which clears the database before inserting.
					if (getIntent().getStringExtra("content").equals("home")) {
						load.execute();
					} else if (getIntent().getStringExtra("content").equals("notification")) {

						loadmore.execute();
					} else {
						load.execute();
					}
				} else {
					// Without a connection no task fills the list and "firsttime" stays unchanged,
					// so the next start tries the download again.
					Toast.makeText(getBaseContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception wfe) {
				wfe.printStackTrace();
			}
		} else {
			Log.e(TAG,"LoadJSON before execute");
			// From Honeycomb on, plain execute() runs tasks one at a time on a single thread; the
			// thread pool lets this database read run beside SendJson instead of queuing behind
			// it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			    new LoadJSON().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			  } else {
			    new LoadJSON().execute();
			  }
			Log.e(TAG,"LoadJSON after execute");
		}
		SharedPreferences prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		this.showmodel = prefs.getString("oven", "");

		// With no oven stored a fixed default model string is used; the empty-list handlers
		// compare showmodel with one model name to choose their message.
		if (this.showmodel.equals("")) {
			this.showmodel = "GME 34CA1 MKZ";
			Toast.makeText(getBaseContext(), "You have not selected any oven", Toast.LENGTH_LONG).show();
		} else {

			Toast.makeText(getBaseContext(), showmodel, Toast.LENGTH_LONG).show();
		}

		btnAddRecipe = (ImageView) findViewById(R.id.btnAddRecipe);
		btnFindRecipe = (ImageView) findViewById(R.id.btnFindRecipe);
		SharedPreferences prefsone = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		// Read once here and captured by the listener, so a registration finished later is only
		// seen after the activity is recreated.
		final boolean haveWeShownPreferences = prefsone.getBoolean("HaveShownPrefs", false);
		this.btnAddRecipe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unregistered users go to Registration and this screen stays on the back stack;
				// registered users go to AddRecipe and this activity finishes.
				if (!haveWeShownPreferences) {
					Intent i = new Intent(Recipe.this, Registration.class);
					Recipe.this.startActivity(i);
				} else {
					Intent i = new Intent(Recipe.this, AddRecipe.class);
					Recipe.this.startActivity(i);
					Recipe.this.finish();
				}

			}
		});
		btnFindRecipe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				i = new Intent(Recipe.this, FindRecipe.class);
				startActivity(i);
				Recipe.this.finish();
			}
		});
		inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideKeyboard();
				}
				// Returning false lets the editor's default handling of the action go on.
				return false;
			}
		});
		inputSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Capture Text in EditText
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// onTextChanged runs before afterTextChanged, so the SearchJson started there
				// reads the current text; each keystroke starts a new search, and the last one to
				// finish sets the adapter.
				search = Recipe.this.inputSearch.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				new SearchJson().execute();
			}
		});
	
	}
	  

	/**
	 * Counts the recipe and blog rows off the UI thread, then posts both counts to the server.
	 */
	public class SendJson extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		public Void doInBackground(Void... params) {
			profilesCount = Database.getInstance(Recipe.this).getProfilesCount();
			blogProfilesCount = Database.getInstance(Recipe.this).getProfilesCountBlog();
			recipe = String.valueOf(profilesCount);
			blog = String.valueOf(blogProfilesCount);


			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			new HttpAsyncTask()
					.execute("http://www.recipes.example/cms/ids.php");

		}
	}

	/**
	 * Sends a JSON body with recipe_id and blog_id; with counts 12 and 3 it carries recipe_id 12
	 * and blog_id 3. It must run off the main thread because it performs network I/O. Any
	 * exception is logged, and the result string is returned either way.
	 */
	public static String POST(String url, Data p) {
		String result = "";
		try {
			// 1. create HttpClient
			HttpClient httpclient = new DefaultHttpClient();

			// 2. make POST request to the given URL
			HttpPost httpPost = new HttpPost(url);

			String json = "";

			// 3. build jsonObject
			JSONObject jsonObject = new JSONObject();
			// accumulate sets the key like put, since the object is new and each key is used once.
			jsonObject.accumulate("recipe_id", p.getRecipe());
			jsonObject.accumulate("blog_id", p.getBlog());

			// 4. convert JSONObject to JSON to String
			json = jsonObject.toString();

			// 5. set json to StringEntity
			StringEntity se = new StringEntity(json);

			// 6. set httpPost Entity
			httpPost.setEntity(se);

			// 7. Set some headers to inform server about the type of the
			// content
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			// 8. Execute POST request to the given URL
			HttpResponse httpResponse = httpclient.execute(httpPost);

			// 9. receive response as inputStream
			InputStream inputStream = httpResponse.getEntity().getContent();
			// Shutting down the connection manager releases the connection this client opened.
			httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			// valueOf keeps the log call from failing when the exception has no message.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		}

		// 10. return result
		return result;
	}

	/**
	 * Builds the Data object from the counts SendJson stored and posts it to the first URL given.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			
			Data p = new Data();
			p.setRecipe(recipe);
			p.setBlog(blog);
			return POST(urls[0], p);
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Saves a download as <external storage>/image/<fileName>.jpg; a name such as "a/b" becomes
	 * "a-b.jpg". It does network I/O on the calling thread, so it must not be called from the main
	 * thread. An existing file is kept, though the connection has already been opened.
	 */
	public void DownloadImage(String fileURL, String fileName) {
		try {
			URL url = new URL(fileURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			// connect
			urlConnection.connect();

			// set the path where we want to save the file
			File SDCardRoot = Environment.getExternalStorageDirectory().getAbsoluteFile();
			// Slashes would make the name a path into subfolders, so they become dashes to keep a
			// single file name.
			if (fileName.contains("/")) {
				fileName = fileName.replace("/", "-");
			}
			Log.i("Local filename:", "" + fileName);
			// create a new file, to save the downloaded file
			File folder = new File(SDCardRoot.getAbsoluteFile(), "/image");
			// mkdir creates only the last folder and returns false if it already exists; that
			// result is not checked.
			folder.mkdir();
			File file = new File(folder.getAbsoluteFile(), fileName + ".jpg");
			// an already downloaded file is kept as it is
			if (!file.exists()) {
				if (!file.createNewFile()) {
					file.createNewFile();
				}

				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				// variable to store total downloaded bytes
				int downloadedSize = 0;

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the buffer

				// now, read through the input buffer and write the contents to the
				// file
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					// add the data in the buffer to the file in the file output
					// stream (the file on the sd card)
					fileOutput.write(buffer, 0, bufferLength);
					// add up the size so we know how much is downloaded
					downloadedSize += bufferLength;
					// report the progress
					Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
				}
				// close both streams when complete
				fileOutput.close();
				inputStream.close();

				// getContentLength returns -1 when the server sends no length, so in that case the
				// sizes never match.
				if (downloadedSize == totalSize) {
					String loc = file.getPath();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the download to <external storage>/Video/<fileName>, replacing any file of that name;
	 * any exception is logged and ends the copy.
	 */
	public void DownloadFile(String fileURL, String fileName) {
		try {
			String RootDir = Environment.getExternalStorageDirectory() + File.separator + "Video";
			File RootFile = new File(RootDir);
			RootFile.mkdir();
			URL url = new URL(fileURL);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			FileOutputStream f = new FileOutputStream(new File(RootFile, fileName));
			InputStream in = c.getInputStream();
			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();
			in.close();
		} catch (Exception e) {
			Log.d("Error....", e.toString());
		}
	}

	/**
	 * True only when there is an active network and it reports itself connected.
	 */
	public boolean isNetworkAvailable() {
		
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();

	}

	/**
	 * Posts a status-bar notification whose tap opens Home with "content" set to "nodata".
	 */
	@SuppressWarnings("deprecation")
	public void displayNotification() {
		Notification note = new Notification(R.drawable.stat_notify_chat, "Android Example Status message!", System.currentTimeMillis());
		PendingIntent i = PendingIntent.getActivity(this.getBaseContext(), 0, new Intent(this.getBaseContext(), Home.class).putExtra("content", "nodata"), 0);
		note.contentIntent = i;
		// A fixed id means each call replaces the earlier notification instead of adding another.
		mgr.notify(1337, note);
	}

	/**
	 * Searches the database for the current static search text and rebinds the list, showing the
	 * empty-list view when nothing matches.
	 */
	public class SearchJson extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... params) {
			arraylist = Database.getInstance(Recipe.this).search(search, Recipe.this);
			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			listview = (ListView) findViewById(R.id.list_view);
			adapter = new ListViewAdapter(Recipe.this, arraylist);
			TextView view = (TextView) findViewById(R.id.emptyListTV);
			listview.setAdapter(adapter);
			if (arraylist.size() <= 0) {
				// The text is replaced only for this one model; for other models the empty view
				// keeps the text it already has.
				if (showmodel.equalsIgnoreCase("GMX 20SA BLM")) {
					view.setText("No recipes available");
				}
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds a broadcast PendingIntent with request code 111 for UpdateService with a fixed
	 * action, then schedules it.
	 */
	public void App() {
		Intent intentsOpen = new Intent(this, UpdateService.class);
		intentsOpen.setAction("com.soldador.godrej.microwave");
		pendingIntent = PendingIntent.getBroadcast(this, 111, intentsOpen, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		this.fireAlarm();
	}

	public void fireAlarm() {
		// set the alarm
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Fires at once and then every 5 * 60 * 1000 = 300000 ms (five minutes), waking the
		// device; setting an alarm again with the same PendingIntent replaces the earlier one.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (5 * 60 * 1000), pendingIntent);
	}

	/**
	 * Downloads the recipe feed, stores every recipe in the database, then shows all stored rows.
	 * Rows from earlier downloads are not removed first.
	 */
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Log.e(TAG,"Download");
			// The search box is hidden and disabled while rows are being inserted, so no search
			// runs against a half-filled table.
			inputSearch.setVisibility(View.GONE);
			inputSearch.setEnabled(false);
		}

		@Override
		public Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				// A null result makes the next line throw NullPointerException, which the catch
				// below logs.
				jsonobject = JSONfunctions.getJSONfromURL("http://www.recipes.example/cms/newjson.php");
				jsonarray = jsonobject.getJSONArray("data");
				String image = "";
				// "firsttime" is set to "false" before any row is inserted, so if parsing stops
				// partway, later starts read only the rows stored so far.
				Editor e = first.edit();
				e.putString("firsttime", "false");
				e.commit();
				for (int i = 0; i < jsonarray.length(); i++) {

					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					// getString throws JSONException when a key is missing, which ends the loop at
					// that row and keeps the rows already inserted.
					String id = jsonobject.getString("id").toString();
					String name = jsonobject.getString("recipe_name").toString(); 
					String ingredients = jsonobject.getString("ingredients").toString();
					String description = jsonobject.getString("method_of_cooking");
					String d_type = jsonobject.getString("d_type");
					String oven_type = jsonobject.getString("oven_type");

					map.put("ingredients", jsonobject.getString("ingredients"));
					map.put("id", jsonobject.getString("id"));
					map.put("rank", jsonobject.getString("recipe_name"));
					map.put("country", jsonobject.getString("method_of_cooking"));
					map.put("d_type", jsonobject.getString("d_type"));

					// The stored media value depends on d_type: "image" gets the PhpClass.display
					// prefix, a site video becomes a local path, and a YouTube video keeps its
					// full URL while the map gets the 11-character id. image is declared outside
					// the loop, so a row matching none of the three cases reuses the previous
					// row's value, which has already been encoded.
					if (jsonobject.getString("d_type").equals("image")) { //for image
						add = PhpClass.display.toString() + jsonobject.getString("display").toString();
						Log.e(TAG,"1st Image:" + add);
						map.put("image", add);
						image = add;
					}
					else if (jsonobject.getString("d_type").equals("video") && jsonobject.getString("display").trim().contains("www.recipes.example")) {
						String videourl = jsonobject.getString("display");
						// For "…/media/clip.avi" this gives clip.avi, then clip, and the path
						// <external storage>/Video/clip.mp4; a name with no dot keeps the whole
						// name and gets .mp4 added.
						String fileName = videourl.substring(videourl.lastIndexOf('/') + 1, videourl.length());
						String fileNameWithoutExtn = fileName.lastIndexOf('.') < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
						String videoFileName = fileNameWithoutExtn + ".mp4";
						String RootDir = Environment.getExternalStorageDirectory() + File.separator + "Video";
						File RootFile = new File(RootDir + File.separator + videoFileName);
						String videoPath = RootFile.toString();
						map.put("image", videoPath);
						Log.e(TAG,"2nd Image:" + videoPath );
						image=videoPath;
					} 
					else  if (jsonobject.getString("d_type").equals("video") && jsonobject.getString("display").trim().contains("www.youtube.com")) {
						// youtube video
						String url = jsonobject.getString("display");
						Log.e(TAG,"Image:" + url);
						String videoId = extractYoutubeId(url); //youtube video id
						map.put("image", videoId);
						Log.e(TAG,"3rd Image:" + url);
						image=url;
					}
					//url encoding
					try {
						image= URLEncoder.encode(image, "UTF-8").replace("+", "%20");
					}
					catch (UnsupportedEncodingException e1) {

					}
					Log.e(TAG,"Image:"+image);

					Database.getInstance(Recipe.this).insertDataAdd(id, name, image,
							d_type, description, ingredients, oven_type);
				}
			} catch (JSONException e) {
				Log.e(TAG,"doinback:",e);
				e.printStackTrace();
			} catch (NullPointerException ae) {
				Log.e(TAG,"doinback2:",ae);
				ae.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			Log.e(TAG,"onPostEx");
			try{
				
			// One step is allowed per ten recipes: with 25 recipes length is 2, so over successive
			// downloads the counter goes 0→1→2→3 and then stops, since 3 is no longer ≤ 2.
			int length=jsonarray.length()/10;
			if(countRecipe<=length){
				countRecipe+= 1;
			}
			
			SharedPreferences.Editor ed = countprefs.edit();
			ed.putInt("Count",countRecipe);
			ed.commit();
			// Reading back after commit returns the value just written.
			countRecipe=countprefs.getInt("Count",0);
			Log.e(TAG,String.valueOf(countRecipe));
			// The list comes from the whole table, so it also holds rows stored by earlier runs.
			arraylist = Database.getInstance(context).fetchdataAll(context);
			progress.setVisibility(View.GONE);
			prefs.edit().putBoolean("firstrunrecipe",false).commit();

			adapter = new ListViewAdapter(Recipe.this, arraylist);
			TextView tv = (TextView) findViewById(R.id.emptyListTV);
			listview.setAdapter(adapter);
			inputSearch.setEnabled(true);
			inputSearch.setVisibility(View.VISIBLE);
			if (arraylist.size() <= 0) {
				searchBoxLayout.setVisibility(View.GONE);
				if (showmodel.equalsIgnoreCase("GMX 20SA BLM")) {
					tv.setText("No recipes available");
				}
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setVisibility(View.GONE);
			}
			}
			catch(Exception e)
			{
				Log.e(TAG,"onpost exception:"+e);
				e.printStackTrace();
				cancel(true);
				Toast.makeText(getBaseContext(),"There was some problem with the connection. Please check your Internet", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Shows the rows already in the database without any network access; unlike the download
	 * tasks, it leaves the progress view and the search box as they are.
	 */
	public class LoadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("Msg", "Load");
		}

		@Override
		public Void doInBackground(Void... params) {
			Log.e(TAG,"LoadJSON do in back");
			arraylist = Database.getInstance(context).fetchdataAll(context);
			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			adapter = new ListViewAdapter(Recipe.this, arraylist);
			TextView tv = (TextView) findViewById(R.id.emptyListTV);
			// Looked up again because this task can finish before or after the field is assigned
			// in onCreate.
			searchBoxLayout = (LinearLayout) findViewById(R.id.searchBoxLayout);
			if (arraylist.size() <= 0) {
				searchBoxLayout.setVisibility(View.GONE);
				if (showmodel.equalsIgnoreCase("GMX 20SA BLM")) {
					tv.setText("No recipes available");
				}
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setVisibility(View.GONE);
			}
			listview.setAdapter(adapter);
			Log.e(TAG,tv + "LoadJSON onPost complete " + searchBoxLayout);
		}
	}

	/**
	 * Like DownloadJSON, but it clears the database once the feed has been fetched, so recipes no
	 * longer in the feed disappear from the list.
	 */
	public class DownloadJSONMore extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("Msg", "Download More");
			inputSearch.setVisibility(View.GONE);
			inputSearch.setEnabled(false);
		}

		@Override
		public Void doInBackground(Void... params) {
			arraylist = new ArrayList<HashMap<String, String>>();
			try {
				jsonobject = JSONfunctions.getJSONfromURL("http://www.recipes.example/cms/newjson.php");
				jsonarray = jsonobject.getJSONArray("data");
				String image = "";
				Editor e = first.edit();
				e.putString("firsttime", "false");
				e.commit();
				// delete runs only after "data" has been read, so a failed fetch leaves the old
				// rows in place; a row that fails later still leaves the table partly filled.
				Database.getInstance(Recipe.this).delete();
				for (int i = 0; i < jsonarray.length(); i++) {

					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					String id = jsonobject.getString("id").toString();
					String name = jsonobject.getString("recipe_name").toString(); 
					String ingredients = jsonobject.getString("ingredients").toString();
					String description = jsonobject.getString("method_of_cooking");
					String d_type = jsonobject.getString("d_type");
					String oven_type = jsonobject.getString("oven_type");

					map.put("ingredients", jsonobject.getString("ingredients"));
					map.put("id", jsonobject.getString("id"));
					map.put("rank", jsonobject.getString("recipe_name"));
					map.put("country", jsonobject.getString("method_of_cooking"));
					map.put("d_type", jsonobject.getString("d_type"));

					if (jsonobject.getString("d_type").equals("image")) { //for image
						add = PhpClass.display.toString() + jsonobject.getString("display").toString();
						map.put("image", add);
						image = add;
					} 
					else if (jsonobject.getString("d_type").equals("video") && jsonobject.getString("display").trim().contains("www.recipes.example")) {
						String videourl = jsonobject.getString("display");
						String fileName = videourl.substring(videourl.lastIndexOf('/') + 1, videourl.length());
						String fileNameWithoutExtn = fileName.lastIndexOf('.') < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
						String videoFileName = fileNameWithoutExtn + ".mp4";
						String RootDir = Environment.getExternalStorageDirectory() + File.separator + "Video";
						File RootFile = new File(RootDir + File.separator + videoFileName);
						String videoPath = RootFile.toString();
						map.put("image", videoPath);
						image=videoPath;
					} 
					else  if (jsonobject.getString("d_type").equals("video") && jsonobject.getString("display").trim().contains("www.youtube.com")) {
						// youtube video
						String url = jsonobject.getString("display");
						String videoId = extractYoutubeId(url); //youtube video id
						map.put("image", videoId);
						image=url;
					}
					//url encoding
					try {
						image= URLEncoder.encode(image, "UTF-8").replace("+", "%20");
					}
					catch (UnsupportedEncodingException e1) {

					}

					Database.getInstance(Recipe.this).insertDataAdd(id, name, image,
							d_type, description, ingredients, oven_type);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException ae) {
				ae.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void args) {
			try{
			// Same ten-recipes-per-step limit as DownloadJSON: 25 recipes allow the counter to
			// reach 3 and no further.
			int length=jsonarray.length()/10;
			if(countRecipe<=length){
				countRecipe+= 1;
			}
			
			SharedPreferences.Editor ed = countprefs.edit();
			ed.putInt("Count",countRecipe);
			ed.commit();
			countRecipe=countprefs.getInt("Count",0);
			Log.e(TAG,String.valueOf(countRecipe));
			
			arraylist = Database.getInstance(context).fetchdataAll(context);
			progress.setVisibility(View.GONE);
			prefs.edit().putBoolean("firstrunrecipe",false).commit();
			adapter = new ListViewAdapter(Recipe.this, arraylist);
			TextView view = (TextView) findViewById(R.id.emptyListTV);
			listview.setAdapter(adapter);
			inputSearch.setEnabled(true);
			inputSearch.setVisibility(View.VISIBLE);
			if (arraylist.size() <= 0) {
				searchBoxLayout.setVisibility(View.GONE);
				if (showmodel.equalsIgnoreCase("GMX 20SA BLM")) {
				   view.setText("No recipes available");
				  }
				view.setVisibility(View.VISIBLE);
			    }   else
				  {
				 	view.setVisibility(View.GONE);
				  }
			    }catch(Exception e)
			    {
			    	e.printStackTrace();	
				cancel(true);
				Toast.makeText(getBaseContext(),"There was some problem with the connection. Please check your Internet", Toast.LENGTH_SHORT).show();
			    }
		}

	}

	/**
	 * Fetches a URL with GET and stores its body, parsed as an integer, in the static field old.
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
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 or above, which the ClientProtocolException branch catches.
				Content = Client.execute(httpget, responseHandler);
				Log.e(TAG,"Long Operation doin Content:" + Content);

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

			// The body must be a plain integer such as "42"; any other text throws
			// NumberFormatException.
			old=Integer.parseInt(Content);
			Log.e(TAG, "Long Operation onPost");

		}
	}
   
	/**
	 * Returns the 11-character YouTube id from a URL, or an empty string when the URL is null,
	 * blank, does not start with "http", does not match, or has an id of another length.
	 */
	private String extractYoutubeId(String url) {
		String video_id = "";
		if (url != null && url.trim().length() > 0 && url.startsWith("http")) {
			String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
			CharSequence input = url;
			Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(input);
			if (matcher.matches()) {
				String groupIndex1 = matcher.group(7);
				if (groupIndex1 != null && groupIndex1.length() == 11)
					video_id = groupIndex1;
			}
		}
		return video_id;
	}

    protected void onResume() {
    	super.onResume();
    	
    	}
    /**
     * Back opens Recipenew with "content" set to "nodata" and finishes this activity, instead of
     * returning to the previous screen.
     */
    @Override
	public void onBackPressed() {
		i = new Intent(Recipe.this, Recipenew.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		Recipe.this.finish();
	}
	protected void onPause() {
		super.onPause();
	}

	public void onLowMemory() {
		super.onLowMemory();
	}
	/**
	 * Returns the recipe row count from the database, which it reads on the calling thread.
	 */
	public int say(){
	return Database.getInstance(this).getProfilesCount();
	}

	 /**
	  * Always returns 0.
	  */
	 public int Play(){
		 return 0;
	 }
	 /**
	  * Does nothing when no view has focus. HIDE_NOT_ALWAYS leaves the keyboard open if the user
	  * explicitly forced it open.
	  */
	 private void hideKeyboard() {
			View view = getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
	   }
}
