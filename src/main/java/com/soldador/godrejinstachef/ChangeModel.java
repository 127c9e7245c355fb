/*
 * Lets the user pick an oven category. The header shows the saved oven name and the home icon
 * returns to Home. The four category tiles share one listener. It stores the clicked tile's tag
 * under "Model" in the "Category" preferences, then opens ModelMore and finishes this screen.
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
import android.widget.TextView;

/**
 * Oven category choice; the pick is saved in "Category" under "Model", where ModelMore reads it.
 */
public class ChangeModel extends Activity {
	ImageView ivHome;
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
		setContentView(R.layout.activity_change_model);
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

		// each tile's tag is its category, spelled as in model_arrays
		View.OnClickListener choose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor ed = getSharedPreferences("Category",
						MODE_PRIVATE).edit();
				// The tag is cast straight to String. Each tile's tag must therefore be a string,
				// and the stored value is exactly what the layout set on that tile.
				ed.putString("Model", (String) v.getTag());
				// commit writes the choice synchronously, so the value is already saved when
				// ModelMore starts and reads it.
				ed.commit();
				i = new Intent(ChangeModel.this, ModelMore.class);
				startActivity(i);
				finish();
			}
		};
		findViewById(R.id.ivConvection).setOnClickListener(choose);
		findViewById(R.id.ivPizzaMaker).setOnClickListener(choose);
		findViewById(R.id.ivGrill).setOnClickListener(choose);
		findViewById(R.id.ivSolo).setOnClickListener(choose);
	}

	@Override
	public void onBackPressed() {
		// Both back and the home icon land here: Home opens with "nodata" as its content extra and
		// this screen finishes.
		i = new Intent(ChangeModel.this, Home.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}
}
