/*
 * Shows the FAQ screen full-screen without a title bar, with a header that shows the oven saved
 * under "oven" in the "MyPreferences" store, or a prompt when none is saved. The home icon opens
 * Home and the back key opens Support, and both finish this screen so it does not stay on the back
 * stack.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Description of class Faq
 * 
 *         This class is default FAQ i.e. The detailed description of all the
 *         queries and their solution.
 * 
 */
public class Faq extends Activity {

	// Declaring variables

	ImageView ivHome;
	String mdl;
	TextView modelname;
	SharedPreferences prefs;
	Intent i;
	Button btnSkip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window features are requested before setContentView, which is the order Android
		// requires for them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_faq);
		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);
		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(Faq.this, Home.class);
				// Home calls equals on its "content" extra, so every intent that opens Home must
				// carry it.
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		i = new Intent(Faq.this, Support.class);
		startActivity(i);
		finish();
	}

}
