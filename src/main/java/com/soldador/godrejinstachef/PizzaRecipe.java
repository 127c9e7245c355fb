/*
 * Shows a grid of recipe videos for the saved oven. onCreate reads the chosen oven from
 * "MyPreferences" into the header. Only when Connecting reports a connection does it start
 * DownloadJSON; otherwise it shows a toast and the grid is never given an adapter. DownloadJSON
 * fetches a JSON array on a background thread and turns each entry into a map of name, link and a
 * thumbnail URL built from the id that extractYoutubeId finds in the link. It then hands the
 * filled arraylist to ListViewAdapterVideos on the UI thread. The home icon and the back key leave
 * for Home and Recipenew respectively, finishing this screen.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PizzaRecipe extends Activity {
	ListViewAdapterVideos adapter;
	TextView modelname;
	ProgressDialog mProgressDialog;
	/**
	 * One map per video. It is created empty in onCreate before the task starts, so the background
	 * loop only appends to it.
	 */
	ArrayList<HashMap<String, String>> arraylist;
	static String id;
	JSONArray jsonarray;
	GridView listview;
	public static String NAME = "name";
    public static String LINK = "link";
    public static String THUMBNAIL = "thumbnail";
    public static String OVEN_TYPE = "oven_type";
    String mdl;
    int pageIndex;
    int pageCount;
    Intent i;
    Context context;
    SharedPreferences prefs;
    ImageView ivHome;
    String name;
    String one;
    String two;
    String three;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

	getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	setContentView(R.layout.activity_pizza);
    ivHome = (ImageView) findViewById(R.id.ivHome);
	
	ivHome.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			i = new Intent(PizzaRecipe.this,Home.class);
			i.putExtra("content", "nodata");
			startActivity(i);
			finish();
			
		}
	});

	prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
	modelname = (TextView) findViewById(R.id.modelname);
	 mdl =
	 prefs.getString("oven","You haven't selected any oven");
	 modelname.setText(mdl);





	arraylist = new ArrayList<HashMap<String, String>>();
	if (Connecting.isConnected(PizzaRecipe.this)) {
	    new DownloadJSON().execute();
	} else {
	    Toast.makeText(getBaseContext(), "No Internet Connection",
		    Toast.LENGTH_SHORT).show();

	}
    }

    public class DownloadJSON extends AsyncTask<Void, Void, Void> {

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    mProgressDialog = new ProgressDialog(PizzaRecipe.this);
	    mProgressDialog.setTitle("LOADING DATA");
	    mProgressDialog.setMessage("Loading...");
	    // The user cannot dismiss the dialog; only onPostExecute closes it.
	    mProgressDialog.setCancelable(false);
	    mProgressDialog.setIndeterminate(false);
	    mProgressDialog.show();
	}

	@Override
	public Void doInBackground(Void... params) {
	    try {
		jsonarray = JSONfunctions
			.getJSONArrayfromURL("http://www.cms-host.example/clients/app/cms/get_video.php");

		// Any exception, such as a missing "name" or "link" key, ends the loop at that entry. Rows
		// added before it stay in the list and are still shown.
		for (int i = 0; i < jsonarray.length(); i++) {
		    JSONObject jobj = jsonarray.getJSONObject(i);
		    HashMap<String, String> map = new HashMap<String, String>();



		    String name = jobj.getString("name");
		    map.put("name", name);

		    String link = jobj.getString("link");
		    map.put("link", link);
		    
		    // A link the extractor does not recognise gives an empty id, and the thumbnail URL is
		    // still built around it.
		    String thumbnail = extractYoutubeId(link);
		    String thumburl = "http://img.youtube.com/vi/"+thumbnail+"/0.jpg";
		    map.put("thumbnail", thumburl);
		    
		    arraylist.add(map);


		}
	    } catch (Exception ew) {
			ew.printStackTrace();

	    }
	    return null;
	}

	@Override
	public void onPostExecute(Void args) {

	    // Runs on the UI thread after doInBackground returns, whether the download succeeded,
	    // failed part way or failed at once.
	    mProgressDialog.dismiss();


	    listview = (GridView) findViewById(R.id.list_view);

	    adapter = new ListViewAdapterVideos(PizzaRecipe.this, arraylist);

	    listview.setAdapter(adapter);

	}
    }
    
    /**
     * Returns the video id found in a link. It returns "" when the link is null, blank, not
     * starting with "http", not matching the pattern, or when the captured id is not exactly 11
     * characters long.
     */
    private String extractYoutubeId(String url)
	   {
	      String id = "";  
	      if (url != null && url.trim().length() > 0 && url.startsWith("http")) 
	      {
	         // Group 7 captures what follows a marker such as youtu.be/, v/, /u/w/, embed/ or
	         // watch?, after an optional "?", "v" and "=", up to the first #, & or ?. For example
	         // ".../watch?v=abcdefghijk&t=5" gives "abcdefghijk", which is 11 characters and is
	         // returned.
	         String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
	            CharSequence input = url;
	            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	            Matcher matcher = pattern.matcher(input);
	            if (matcher.matches()) 
	            {
	               String groupIndex1 = matcher.group(7);
	               if(groupIndex1 != null && groupIndex1.length()==11)
	                  id = groupIndex1;
	            }
	         }

	      return id;
	   }

    @Override
    protected void onResume() {
	super.onResume();

    }

    @Override
    public void onBackPressed() {
	// Back opens Recipenew instead of popping the activity stack, and finish removes this screen.
	i = new Intent(PizzaRecipe.this, Recipenew.class);
	i.putExtra("content", "nodata");
	startActivity(i);
	finish();
    }



    @Override
    protected void onPause() {

	super.onPause();

    }

}
