/*
 * The support menu. It shows the saved oven name, and its FAQ tile opens Faq and finishes this
 * screen. Back and the home icon both go to Home with "nodata" as the content extra.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Help for the user: opens the FAQ.
 */
public class Support extends Activity {
	ImageView ivHome;
	LinearLayout btnFaq;
	TextView modelname;
	String mdl;
	SharedPreferences prefs;
	Intent i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_support);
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
		// The FAQ tile is a LinearLayout, so the whole row takes the click.
		btnFaq = (LinearLayout) findViewById(R.id.ivFaq);
		btnFaq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(Support.this, Faq.class);
				startActivity(i);
				// Finishing here means back from Faq does not return to this screen through the
				// task stack.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The home icon calls this too, so both ways out open Home and finish this screen.
		i = new Intent(Support.this, Home.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}
}
