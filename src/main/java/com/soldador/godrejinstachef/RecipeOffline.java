/*
 * Shows a list of recipes stored in a local Database and lets the user search them by name. On the
 * first start, flagged by the "offlinerecipe" preference, DownloadJSON seeds the database from the
 * json.txt asset that onCreate reads into buffer; later starts run LoadJSON, which only reads
 * stored rows. Each edit of the search box updates the static search string and starts SearchJson,
 * which replaces the shared static arraylist and rebinds the ListView. Other tasks fetch a number
 * into old, pull newer recipes from a server and save their images or videos on external storage,
 * or post the local row counts back. An optional repeating alarm can also be set.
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
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import java.net.URLDecoder;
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

public class RecipeOffline extends Activity {
	/**
	 * Static, so the value parsed by LongOperation is shared by every instance of this activity
	 * and keeps it across recreation.
	 */
	static int old = 0;
	String recipe, blog;
	int old_id = 0;
	int profileCount, blogCount;
	Intent i;
	/**
	 * Shared by the loading and search tasks; each assigns it in turn, and the adapter built from
	 * the latest assignment is what the list shows.
	 */
	static ArrayList<HashMap<String, String>> arraylist;
	static ArrayList<HashMap<String, String>> arraylistblog;
	ListViewAdapter adapteroffline;
	ListViewAdapter adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> string;
	JSONObject jsonobject;
	static JSONArray jsonarray;
	/**
	 * Set in onCreate, so it holds the most recently created instance.
	 */
	public static RecipeOffline rec;
	ListView listview;
	ImageView btnAddRecipe, btnFindRecipe,ivHome;
	TextView modelname;
	Context context;			 
	String add;
	Bundle extras;
	Database database;
	String flag;
	String ingredients;
	
	/**
	 * Keys for the per-recipe maps; in DownloadJSON RANK carries the recipe name and COUNTRY the
	 * cooking method.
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
	 * Current search box text, read by SearchJson when its query runs.
	 */
	public static String search="";

	public static String INGREDIENTS = "ingredients";

	private ArrayAdapter<String> adapter1;

	String mdl;

	String showmodel;
	/**
	 * Evaluated when the activity object is constructed, before onCreate runs.
	 */
	int k = Home.num();
	static String id;
	
	int in;
	
	AutoCompleteTextView inputSearch;
    SharedPreferences prefs;
    TextView tvHidden;
    
    
    //------- Store text file data -------
    SharedPreferences Offline=null;
    InputStream is;
    /**
     * Whole content of the json.txt asset, filled in onCreate before DownloadJSON is started.
     */
    byte[] buffer;
    String one,two,three,name;
    NotificationManager mgr;
			
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.activity_recipe);
		rec=this;
	   	prefs=getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
		
		modelname=(TextView)findViewById(R.id.modelname);
		// Shows the selected oven, or a fallback message when none has been chosen.
		mdl=prefs.getString("oven","You haven't selected any oven");		 
		modelname.setText(mdl);
		
		
		string=Database.getInstance(this).fetchNameOffline();
	    int profileCount = Database.getInstance(this).getProfilesCount();
		  
		   // Each row from fetchNameOffline is a map, and its toString is stripped to the bare
		   // value, so "{name=Cake}" becomes "Cake"; only the braces and "name=" are removed, so
		   // any other keys in a row would stay in the text.
		   String[] catNames = new String[string.size()];
	   		for(int i=0;i<string.size();i++)
	    	{   
	    		catNames[i]= string.get(i).toString();
	    		  catNames[i] = catNames[i].replace("{", "");
	    	      catNames[i] = catNames[i].replace("}", "");
	    	      catNames[i] = catNames[i].replace("name=", "");
	    		
	    	}
		  
	       adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, catNames);
				
    	ivHome=(ImageView)findViewById(R.id.ivHome);
     	ivHome.setOnClickListener(new View.OnClickListener() {
  
  			@Override
  			public void onClick(View arg0) {
     			// Finishing after starting Home keeps this screen out of the back stack.
     			i=new Intent(RecipeOffline.this,Home.class);
     			i.putExtra("content", "nodata");
     			startActivity(i);	  
     			finish();
  				
  			}
  		});
		
    	i = getIntent();
		name = i.getStringExtra("content");

	    inputSearch = (AutoCompleteTextView) findViewById(R.id.inputSearch);
	    inputSearch.setAdapter(adapter1);
	    // Suggestions from adapter1 appear only once three characters have been typed.
	    inputSearch.setThreshold(3);
	    search=inputSearch.getText().toString();

	    String URL = "http://www.recipes.example/clients/demo/number.php";
	    // Runs off the UI thread; a successful integer reply ends up in the static old.
	    new LongOperation().execute(URL);
	    
	     
	    // Needed by displayNotification, which posts through mgr.
	    mgr=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);	 
		
		//=====================     Store Text FIles===============
		Offline=getSharedPreferences("Offline", MODE_PRIVATE);
		
		// The asset is read on the UI thread before either task is started, so buffer is filled by
		// the time DownloadJSON's background step parses it.
		try {
	        is = getAssets().open("json.txt");
	        int size = is.available();
	        buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	        
	    }
		
		//===================================================
		if(Offline.getBoolean("offlinerecipe", true)==true){
		new DownloadJSON().execute();
		Log.d("Logh","Download");
		}
		else
		{
			Log.d("Logh","Load");
			new LoadJSON().execute();
		}
		
		
		
		
			        SharedPreferences prefs = getSharedPreferences("MyPreferences",MODE_PRIVATE);
                 showmodel = prefs.getString("oven", "");
				// showmodel is compared in every task's onPostExecute; those callbacks run on the
				// UI thread only after onCreate returns, so this value is set before they read it.
				// An empty preference gets a fixed default model and a notice.
				if(showmodel.equals("")){
					
					showmodel = "GMX30CA1 SIM";
					
					Toast.makeText(getBaseContext(),"You have not selected any oven", Toast.LENGTH_LONG).show();
												} else {

						Toast.makeText(getBaseContext(), showmodel,Toast.LENGTH_LONG).show();
					}
	    
		btnAddRecipe = (ImageView) findViewById(R.id.btnAddRecipe);
		btnFindRecipe = (ImageView) findViewById(R.id.btnFindRecipe);
	    
	    SharedPreferences sPref = getSharedPreferences("MyPreferences", MODE_PRIVATE);
	    // Read once here; the click listener below keeps this value, so a change made while the
	    // activity is alive is not seen until it is created again.
	    boolean haveWeShownPreferences = sPref.getBoolean("HaveShownPrefs", false);
		
		
		btnAddRecipe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				

				// Without the stored flag the user is sent to Registration and this screen stays
				// open; otherwise AddRecipe replaces it.
				if (haveWeShownPreferences == false) {
					
					Intent i = new Intent(RecipeOffline.this,Registration.class);
					startActivity(i);

				} else {

					Intent i = new Intent(RecipeOffline.this,AddRecipe.class);
					startActivity(i);
					finish();
				}
			}
		});
    	
    	btnFindRecipe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				i = new Intent(RecipeOffline.this,FindRecipe.class);
				startActivity(i);
				finish();

			}
		});
		
	inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence burl, int arg1, int arg2, int arg3) {
				// Keeps the static search text in step with the box so SearchJson queries what is
				// currently typed.
				search=inputSearch.getText().toString();
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
				// Every edit starts a new query task, so typing several characters runs several
				// searches, each rebinding the list when it finishes.
				new SearchJson().execute();
			
		}
		
		});
		
	}
	
	//////////////////////   POST data to Server (recipe and blog)   ////////////
	public static String POST(String url, Data dat) {
		// Static, so HttpAsyncTask can call it without the activity; sends the two counts from
		// Data as a JSON body such as {"recipe_id":"12","blog_id":"3"}.
		InputStream inputStream = null;
		String result = "";
		try {

			// 1. create HttpClient
			HttpClient httpclient = new DefaultHttpClient();

			// 2. make POST request to the given URL
			HttpPost httpPost = new HttpPost(url);

			String json = "";

			// 3. build jsonObject
			JSONObject jsonObject = new JSONObject();
			// On a fresh JSONObject accumulate acts like put, since neither key exists yet.
			jsonObject.accumulate("recipe_id", dat.getRecipe());
			jsonObject.accumulate("blog_id", dat.getBlog());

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
			 inputStream = httpResponse.getEntity().getContent();
			 // Shutting down the connection manager releases the client's connections once the
			 // response has been taken.
			 httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			// String.valueOf prints "null" when the exception carries no message instead of
			// passing null to Log.
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		}

		// 10. return result
		return result;
	}

	
	// Fetches a number from the server and stores it in old
	public class LongOperation extends AsyncTask<String, Void, Void>
	{

		/**
		 * A new client per task object; each LongOperation can be executed only once.
		 */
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
	                // BasicResponseHandler returns the body as a string and throws
	                // HttpResponseException, a ClientProtocolException, for any status of 300 or
	                // above, which lands in the first catch.
	                Content = Client.execute(httpget, responseHandler);	               	               
	               
	                  
	            } catch (ClientProtocolException e) {
	                Error = e.getMessage();
	                // Cancelling marks the task as failed so onPostExecute does not parse a
	                // missing body.
	                cancel(true);
	            } catch (IOException e) {
	                Error = e.getMessage();
	                cancel(true);
	            }

		
		 return null;
	        
	    }

	     @Override
	     public void onPostExecute(Void unused) {
	         // cancel(true) in doInBackground makes AsyncTask call onCancelled instead of this
	         // method, so parsing runs only after a successful request. Spaces around the number
	         // are ignored; a body that is not an integer leaves old as it was.
	         try {
	             old = Integer.parseInt(Content.trim());
	         } catch (NumberFormatException e) {
	             e.printStackTrace();
	         }
	     
	    				  }    
	        
	   

	}
	
	

////////// method to download an image to the image folder on external storage //////
	public void DownloadImage(String fileURL, String fileName) {

		// totalSize comes from getContentLength, which is -1 when the server sends no length, so
		// the final equality check then fails.
		int downloadedSize = 0;
		int totalSize = 0;

		try {
			URL url = new URL(fileURL);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			// connect
			urlConnection.connect();


			File SDCardRoot = Environment.getExternalStorageDirectory()
					.getAbsoluteFile();

			String targetFileName = fileName;
			// Slashes would be read as folders, so "Soup/Stew" is saved as "Soup-Stew.jpg".
			if (targetFileName.contains("/")) {
				targetFileName = targetFileName.replace("/", "-");
			}
			Log.i("Local filename:", "" + targetFileName);

			// mkdir creates only this one level and simply returns false when the folder already
			// exists.
			File folder = new File(SDCardRoot.getAbsoluteFile(), "/image");
			folder.mkdir();
			File file = new File(folder.getAbsoluteFile(), targetFileName
					+ ".jpg");
			// An image already on disk is not fetched again, even though the connection is opened
			// above; a changed remote image keeps the old file.
			if (file.exists()) {

			} else {

				if (file.createNewFile()) {
				} else {
					file.createNewFile();
				}

				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();
				// this is the total size of the file which we are downloading
				totalSize = urlConnection.getContentLength();

				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				// read returns -1 at end of stream, which ends the loop after the last chunk.
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				// close both streams when complete //
				fileOutput.close();
				inputStream.close();
				if (downloadedSize == totalSize) {
					file.getPath();
				}

			}
		} catch (final IOException e) {
			// Errors are only printed, so DownloadJSONmore goes on with the next recipe.
			e.printStackTrace();
		}
	}

	public void DownloadFile(String fileURL, String fileName) {
		try {

			String RootDir = Environment.getExternalStorageDirectory()
					+ File.separator + "Video";
			File RootFile = new File(RootDir);
			RootFile.mkdir();

			File target = new File(RootFile, fileName);
			// The canonical path must lie inside the Video folder, so a name such as "../x.mp4"
			// resolves outside it and is refused before any connection is made.
			if (!target.getCanonicalPath().startsWith(
					RootFile.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name: " + fileName);
			}

			URL u = new URL(fileURL);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			// The file keeps the server's name; DownloadJSONmore records a path with a ".mp4"
			// ending instead.
			FileOutputStream f = new FileOutputStream(target);

			InputStream in = c.getInputStream();
			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();
			in.close();
		} catch (Exception e) {
			// Any failure, including a refused name, is only logged and the caller continues.
			Log.d("Error....", e.toString());
		}
	}
	

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so the null check
		// makes that case false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	   protected void onResume()
	   {  
	      super.onResume();
	      
	   }
	 
	 @Override
	   protected void onPause()
	   {  	      
		 super.onPause();
			
	   }      
	         
	 @Override
		public void onBackPressed() {
			
			// Back always goes to Recipenew and finishes this screen rather than returning to
			// whatever opened it.
			i = new Intent(RecipeOffline.this, Recipenew.class);
			i.putExtra("content", "nodata");
			startActivity(i);
			finish();
		}
		
	 public void displayNotification() {
			// Uses the older Notification constructor with a direct contentIntent; tapping it
			// opens Home.
			Notification note = new Notification(R.drawable.stat_notify_chat,
					"Android Example Status message!", System.currentTimeMillis());

			Intent i = new Intent(getBaseContext(), Home.class);
			i.putExtra("content", "nodata");

			PendingIntent pi = PendingIntent.getActivity(getBaseContext(), 0, i,0);
			note.contentIntent = pi;

			// A fixed id means a repeated call replaces the shown notification rather than adding
			// another.
			mgr.notify(1337, note);
		}	 
	 
 
	    static PendingIntent pendingIntent;

	    static AlarmManager alarmManager;
	    	    	    	
	 	/**
	 	 * Must run before fireAlarm, which uses the alarmManager and pendingIntent this method
	 	 * stores in static fields.
	 	 */
	 	public void App(){
	    	
	    	context = this;

	        Intent intentsOpen = new Intent(this,
	        UpdateService.class);
	        intentsOpen.setAction("com.soldador.godrej.microwave");
	        pendingIntent = PendingIntent.getBroadcast(this, 111,
	        intentsOpen,0);

	        alarmManager = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);

	        fireAlarm();
	        	    	
	    }

	    public void fireAlarm() {
	    	Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            
            // Interval 60*1000*5 is 300000 ms, five minutes; RTC_WAKEUP wakes the device for each
            // firing, the first one now.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),60*1000*5,pendingIntent);
	    }

	    public int say(){ 
	    	
	    	// Number of recipe rows stored locally, as the Database reports it.
	    	return Database.getInstance(RecipeOffline.this).getProfilesCount();
	    }
	    
	    public  int Play(){
	    	
	    	return 0;
	    	
	    }
		private String extractYoutubeId(String url)
		{
		    String video_id="";
		    // Only non-blank strings starting with "http" are matched; anything else yields an
		    // empty string.
		    if (url != null && url.trim().length() > 0 && url.startsWith("http"))
		    {	    	
		    // Group 7 is the run after a youtu.be/, v/, /u/w/, embed/ or watch? marker, past an
		    // optional '?', 'v' and '=', up to '#', '&' or '?'. For a watch URL ending in
		    // "?v=abcdefghijk&t=5" it captures "abcdefghijk".
		    String expression = "^.*((youtu.be"+ "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
    		CharSequence input = url;
    		Pattern pattern = Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
    		Matcher matcher = pattern.matcher(input);
    		    if (matcher.matches())
    		    {
    		        String groupIndex1 = matcher.group(7);
    		        // A capture is accepted only at exactly 11 characters; any other length leaves
    		        // the empty result.
    		        if(groupIndex1!=null && groupIndex1.length()==11)
    		            video_id = groupIndex1;
    		    }
		    }
		    return video_id;
		}


//....................... To get the json array list for offline(when starting) .........................//
		
	public class LoadJSON extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();	
			mProgressDialog = new ProgressDialog(RecipeOffline.this);
			mProgressDialog.setTitle("LOADING DATA");
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			
			// Show progressdialog
			mProgressDialog.show();
			
		}

		@Override
		public Void doInBackground(Void... params) {
			
			// Reads rows off the UI thread; the adapter is built in onPostExecute because views
			// may only be touched on the UI thread.
			arraylist = Database.getInstance(context).fetchdataOffline(context);
				
		return null;
		}

		@Override
		public void onPostExecute(Void args) {

			listview = (ListView) findViewById(R.id.list_view);
			// The empty view is shown by the ListView when the adapter has no rows, in addition to
			// the explicit visibility change below.
			listview.setEmptyView(findViewById(R.id.emptyListTV));
			adapter = new ListViewAdapter(RecipeOffline.this,arraylist);
			listview.setAdapter(adapter);
			TextView emptyListTV = ((TextView)findViewById(R.id.emptyListTV));

		    if ((arraylist.size())> 0) {

		     emptyListTV.setVisibility(View.GONE);
		    } else {
		    	// The custom message is set only for one particular model string; other models
		    	// keep the layout's own empty text.
		    	if(showmodel.equalsIgnoreCase("GMX 20SA BLM")){
					   
		    	emptyListTV.setText("No recipes available");
		    	
		    	}
		    	emptyListTV.setVisibility(View.VISIBLE);
		    }
			// Dismissed last, after the list is bound.
			mProgressDialog.dismiss();
		}
	}
	
//...................................................................................//
	
	
	/////////////////////////////////////Parsing json File/////////////////////////////////////
	
		public class DownloadJSON extends AsyncTask<Void, Void, Void> {
	
			@Override																		 
			protected void onPreExecute() {							  
				super.onPreExecute();							   
				
				mProgressDialog = new ProgressDialog(RecipeOffline.this);
				mProgressDialog.setTitle("LOADING DATA");
				mProgressDialog.setMessage("Loading...");
				// Not cancelable, so the user cannot back out of the dialog while the asset is
				// being parsed and stored.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setIndeterminate(false);
				
				
				mProgressDialog.show();																			 
			}

			@Override
			public Void doInBackground(Void... params) {
				
							

				try{
					arraylistblog = new ArrayList<HashMap<String, String>>();
					HashMap<String, String> map = new HashMap<String, String>();
					
					// Decoded with the platform default charset.
					String json_string=new String(buffer);
					
					JSONArray  jsonarray = new JSONArray(json_string);
		            for(int i=0;i<jsonarray.length();i++)
		            {
		                JSONObject jsonobj= jsonarray.getJSONObject(i);
		                // Every element needs all of these keys; getString throws JSONException on
		                // a missing one, which ends the loop and leaves rows inserted so far in
		                // the database.
		                String recipeName=jsonobj.getString("recipe_name");
		                String ingredients=jsonobj.getString("ingredients");
						String id=jsonobj.getString("id");
						String description = jsonobj.getString("method_of_cooking");
						String d_type = jsonobj.getString("d_type");		            
						// Ingredients are stored URL-decoded, so "salt%2C+pepper" becomes "salt,
						// pepper": '+' turns into a space and %XX into its character.
						ingredients = URLDecoder.decode(ingredients, "UTF-8");						
			            String display=jsonobj.getString("display");
						String ovenType=jsonobj.getString("oven_type");
						
						Database.getInstance(RecipeOffline.this).insertDataOffline(id, recipeName, display, d_type, description, ingredients, ovenType);
						

						map.put(INGREDIENTS, ingredients);
						map.put(ID, id);
						map.put(RANK, recipeName);
						map.put(COUNTRY, description);
						map.put(D_TYPE, d_type);
						arraylistblog.add(map);

		            }

		        } catch (JSONException e) {
			        e.printStackTrace();
			      } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
				return null;
			}

			@Override
			public void onPostExecute(Void args) {

				
									
				// The list is rebuilt from the database, not from arraylistblog, so it shows
				// exactly what was inserted.
				arraylist = Database.getInstance(RecipeOffline.this).fetchdataOffline(context);
				
				listview = (ListView) findViewById(R.id.list_view);
			
				adapteroffline = new ListViewAdapter(RecipeOffline.this,arraylist);
				listview.setAdapter(adapteroffline);		 
						
					TextView emptyListTV = ((TextView)findViewById(R.id.emptyListTV));
	
				    if ((arraylist.size())> 0) {
				    	
				     emptyListTV.setVisibility(View.GONE);
				    } else {
				    	if(showmodel.equalsIgnoreCase("GMX 20SA BLM")){
							   
					    	emptyListTV.setText("No recipes available");
					    	
					    	 }
				    	emptyListTV.setVisibility(View.VISIBLE);
				    }  
				    
				     // Cleared here so later starts go through LoadJSON instead of parsing the
				     // asset again.
				     Offline.edit().putBoolean("offlinerecipe", false).commit();
	
				mProgressDialog.dismiss();
				}
			}	
	
		
				
	/////////////////////////////////////Parsing json File/////////////////////////////////////
	
	//////////////////////Fetching more recipes from server///////////////////////////
	
	public class DownloadJSONmore extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		public Void doInBackground(Void... params) {
			
			arraylist = new ArrayList<HashMap<String, String>>();
			jsonobject = JSONfunctions.getJSONfromURL("http://www.recipes.example/cms/newjson.php");
			try {
				jsonarray = jsonobject.getJSONArray("data");
				String image = "";
				// Stored row count is the start index, so the server's array must list entries
				// already stored first; with 40 stored and 45 returned, only indices 40 to 44 are
				// processed.
				int lendata = Database.getInstance(RecipeOffline.this).getProfilesCount();
				// entries already stored locally are skipped
				for (int i = lendata; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);
					String id = jsonobject.getString("id");
					String name = jsonobject.getString("recipe_name");
					String ingredients = jsonobject.getString("ingredients");
					String description = jsonobject.getString("method_of_cooking");
					String d_type = jsonobject.getString("d_type");
					String oven_type = jsonobject.getString("oven_type");

					map.put(INGREDIENTS, jsonobject.getString("ingredients"));
					map.put(ID, jsonobject.getString("id"));
					map.put(RANK, jsonobject.getString("recipe_name"));
					map.put(COUNTRY, jsonobject.getString("method_of_cooking"));
					map.put(D_TYPE, jsonobject.getString("d_type"));

					// image and video-on-the-recipe-host entries are downloaded to external
					// storage; YouTube entries keep only the link.
					if (jsonobject.getString("d_type").equals("image")) {
						// display holds a path relative to the base in PhpClass.display, and the
						// joined URL is fetched into the image folder under the recipe name.
						add = PhpClass.display.toString() + jsonobject.getString("display");
						map.put(IMAGE, add);
						image = add;
						DownloadImage(add, name);
					} else if (jsonobject.getString("d_type").equals("video")
							&& jsonobject.getString("display").trim().contains("www.recipes.example")) {
						String videourl = jsonobject.getString("display");
						// Name is everything after the last '/', so a URL ending in "/clip.mov"
						// gives "clip.mov".
						String fileName = videourl.substring(videourl.lastIndexOf('/') + 1, videourl.length());
						DownloadFile(videourl, fileName);
						// A name without a '.' is kept whole. For example, "clip.mov" is stored as
						// the path ".../Video/clip.mp4" and "clip" as ".../Video/clip.mp4".
						String fileNameWithoutExtn = fileName.lastIndexOf('.') < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
						String videoFileName = fileNameWithoutExtn + ".mp4";
						String RootDir = Environment.getExternalStorageDirectory() + File.separator + "Video";
						File RootFile = new File(RootDir + File.separator + videoFileName);
						String videoPath = RootFile.toString();
						map.put(IMAGE, videoPath);
						image = videoPath;
					} else if (jsonobject.getString("d_type").equals("video")
							&& jsonobject.getString("display").trim().contains("www.youtube.com")) {
						String url = jsonobject.getString("display");
						Log.e("ReceipeOffline", "Image:" + url);
						String videoId = extractYoutubeId(url);
						// The map keeps the 11-character id (or an empty string), while the row
						// stored below keeps the full link.
						map.put(IMAGE, videoId);
						image = url;
					}

					// Each entry is written as it is read, so a JSONException mid-array leaves the
					// earlier entries stored.
					Database.getInstance(RecipeOffline.this).insertDataAdd(id, name, image, d_type, description, ingredients, oven_type);
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
							
		return null;
		}

		@Override
		public void onPostExecute(Void args) {
			
			arraylist = Database.getInstance(context).fetchdataNew(context);
			// Rows from fetchdataNew come first, then those from fetchdataNew1.
			arraylist.addAll(Database.getInstance(context).fetchdataNew1(context));
			listview = (ListView) findViewById(R.id.list_view);
			adapter = new ListViewAdapter(RecipeOffline.this, arraylist);
			listview.setAdapter(adapter);
			TextView emptyListTV = ((TextView)findViewById(R.id.emptyListTV));

		    if ((arraylist.size())> 0) {

		     emptyListTV.setVisibility(View.GONE);
		    } else {
		    	if(showmodel.equalsIgnoreCase("GMX 20SA BLM")){
					   
		    	emptyListTV.setText("No recipes available");
		    	
		    	}
		    	emptyListTV.setVisibility(View.VISIBLE);
		    }
		    
		    // Clearing the flag here also sends later starts through LoadJSON.
		    Offline.edit().putBoolean("offlinerecipe", false).commit();

		}
	}
	
	//////////////////////Sending JSON///////////////////////////
	
	public class SendJson extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		public Void doInBackground(Void... params) {
			
			// Counts are read off the UI thread and kept in the recipe and blog fields for
			// HttpAsyncTask.
			profileCount = Database.getInstance(RecipeOffline.this).getProfilesCount();
			blogCount = Database.getInstance(RecipeOffline.this).getProfilesCountBlog();		
			recipe = String.valueOf(profileCount);
			blog = String.valueOf(blogCount);
							
		return null;
		}

		@Override
		public void onPostExecute(Void args) {
			
			// Started only after the counts are set, because HttpAsyncTask reads recipe and blog
			// when it builds its Data.
			new HttpAsyncTask()
			.execute("http://www.recipes.example/cms/ids.php");

		}
	}
	
	
//-------------------------------------------------------------------//	
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			Data dat = new Data();
			dat.setRecipe(recipe);
			dat.setBlog(blog);

		
			// Runs POST on the background thread, since it does blocking network work.
			return POST(urls[0], dat);
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}
//-------------------------------------------------------------------//
	
	public class SearchJson extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			
		}

		@Override
		public Void doInBackground(Void... params) {
			
			// Uses whatever text search holds when the query runs, which may be newer than the
			// edit that started this task.
			arraylist=Database.getInstance(RecipeOffline.this).searchOffline(search);
			
		return null;
		}

		@Override
		public void onPostExecute(Void args) {
			
			listview = (ListView) findViewById(R.id.list_view);
			adapter = new ListViewAdapter(RecipeOffline.this, arraylist);
			
			TextView emptyListTV = ((TextView)findViewById(R.id.emptyListTV));
			
			listview.setAdapter(adapter);
			
			 if ((arraylist.size())> 0) {

			     emptyListTV.setVisibility(View.GONE);
			    } else {

			    	if(showmodel.equalsIgnoreCase("GMX 20SA BLM")){
						   
			    	emptyListTV.setText("No recipes available");
			    	
			    	 }
			    	
			    	emptyListTV.setVisibility(View.VISIBLE);
			    }
				// Dismisses the dialog created by LoadJSON or DownloadJSON; this task never shows
				// one of its own.
				mProgressDialog.dismiss();
			

		}
	}

	}
