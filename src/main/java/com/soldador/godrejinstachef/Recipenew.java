/*
 * The recipe menu: it shows the saved oven model and routes each tile to another screen. The list
 * tile opens RecipeOffline when the "firstrunrecipe" flag is true or unset and isConnected reports
 * no network, and opens Recipe otherwise. The find tile opens FindRecipe, the pizza tile opens
 * PizzaRecipe, and the add tile opens Registration or AddRecipe depending on the "HaveShownPrefs"
 * flag read in onCreate. Back returns to Home.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Recipenew extends Activity {
    /**
     * Read from Home once, when this class is initialised, and returned by num().
     */
    static final int homeNum = Home.num();
    int in;
    String flag;
    LinearLayout ivlist,ivfind,ivadd,ivPizza;
    SharedPreferences prefs,prefsONE = null;
    Intent i;
    ImageView ivHome;
    TextView modelname;
    String mdl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);


	getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	setContentView(R.layout.recipe_new);

	prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
	// Read once at creation. The add tile keeps this value even if registration completes while
	// this screen is open.
	boolean haveWeShownPreferences = prefs.getBoolean(
		"HaveShownPrefs", false);

	modelname = (TextView) findViewById(R.id.modelname);

	mdl = prefs.getString("oven", "You haven't selected any oven");
	modelname.setText(mdl);

	new Recipe();
	

	ivlist = (LinearLayout) findViewById(R.id.ivList);
	ivfind = (LinearLayout) findViewById(R.id.ivFind);
	ivadd = (LinearLayout) findViewById(R.id.ivAdd);
	ivHome = (ImageView) findViewById(R.id.ivHome);
	ivPizza = (LinearLayout)findViewById(R.id.ivPizza);
	
	
	

	ivHome.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    i = new Intent(Recipenew.this, Home.class);
		    i.putExtra("content", "nodata");
		    startActivity(i);
		    finish();

		}
	    });
	

	prefsONE = getSharedPreferences("MyPreferences", MODE_PRIVATE);


	ivlist.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
	    	
	    	final ProgressDialog mProgressDialog = new ProgressDialog(
			    Recipenew.this);
		    mProgressDialog.setTitle("Please Wait");
		    mProgressDialog.setMessage("Loading...");
		    mProgressDialog.setCancelable(false);
		    mProgressDialog.setIndeterminate(false);
		    mProgressDialog.show();

		// Whenever the flag is false, Recipe opens even without a network; only a first run with
		// no connection falls back to the offline screen.
		Boolean check = prefsONE.getBoolean("firstrunrecipe", true);
		if (check == true && (isConnected() == false)) {
		    mProgressDialog.dismiss();
		    Log.d("mSG", "offline");
		    i = new Intent(Recipenew.this, RecipeOffline.class);
		    i.putExtra("content", "nodata");
			startActivity(i);
		    Toast.makeText(getBaseContext(), "No Internet Connection",
			    Toast.LENGTH_SHORT).show();

		    finish();
		} else {
		    Log.d("mSG", "online");
		    mProgressDialog.dismiss();
		    i = new Intent(Recipenew.this, Recipe.class);
		    // Recipe receives "home" as its content extra, unlike the "nodata" this screen passes
		    // elsewhere.
		    i.putExtra("content", "home");
		    startActivity(i);
		    finish();
		}
		
	    }
	});

	ivfind.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		i = new Intent(Recipenew.this, FindRecipe.class);
		startActivity(i);
		finish();

	    }
	});
	 ivPizza.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				i = new Intent(Recipenew.this,PizzaRecipe.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();
				
			}
		});
	
	ivadd.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// Registration is opened without finishing this screen, so backing out of it returns here;
		// the AddRecipe route finishes this screen.
		if (!haveWeShownPreferences) {

		    Intent i = new Intent(Recipenew.this, Registration.class);
		    startActivity(i);

		} else {
		    Intent i = new Intent(Recipenew.this, AddRecipe.class);
		    startActivity(i);
		    finish();
		}

	    }
	});
    }

    @Override
    protected void onResume() {

	super.onResume();
    }

    @Override
    public void onBackPressed() {
	// Back always opens Home with "nodata" instead of popping the activity stack.
	i = new Intent(Recipenew.this, Home.class);
	i.putExtra("content", "nodata");
	startActivity(i);
	finish();
    }

    public static int num() {
	return homeNum;
    }

	

	

	/**
	 * Same rule as in RecipeResult: a null active network counts as disconnected, and otherwise
	 * the network's own connected state decides.
	 */
	public boolean isConnected() {
	    ConnectivityManager connMgr = (ConnectivityManager) 
	        getSystemService(Activity.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected())
	        return true;
	    else
	        return false;   
	}
}
