/*
 * Lets the user type up to three ingredients, with suggestions, and then opens RecipeResult to
 * search by them. The suggestions come from the row maps that the shared Database returns from
 * fetching(), each flattened to a plain name, and all three boxes share one adapter. The search
 * button, or Done on the third box, checks which boxes are filled and always sends three
 * ingredient extras, repeating earlier text in the slots that are left empty. The home icon and
 * the back key leave for Home or Recipenew.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description-This class/interface is used for searching the recipe from given
 *                                             three ingredients.
 */
public class FindRecipe extends Activity {

	private ArrayAdapter<String> adapter;
	Intent i;
	ImageView ivHome;
	TextView modelname;
	String mdl;
	SharedPreferences prefs;
	AutoCompleteTextView et1, et2, et3;
	ImageView btnSearch;
	ArrayList<HashMap<String, String>> string, stringOff;
	Database database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The keyboard stays hidden when the screen opens, until the user taps a box.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_find_recipe);
		prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		modelname = (TextView) findViewById(R.id.modelname);
		mdl = prefs.getString("oven", "You haven't selected any oven");
		modelname.setText(mdl);
		ivHome = (ImageView) findViewById(R.id.ivHome);

		// The lengths of these two lists set the sizes of the two arrays below.
		string = Database.getInstance(this).fetching();
		stringOff = Database.getInstance(this).fetchNameOffline();

		String[] array = new String[string.size()];
		String[] arrayOff = new String[stringOff.size()];
		et1 = (AutoCompleteTextView) findViewById(R.id.inputSearch1);
		et2 = (AutoCompleteTextView) findViewById(R.id.inputSearch2);
		et3 = (AutoCompleteTextView) findViewById(R.id.inputSearch);
		// Each row map prints as "{name=Soup}", and removing the braces and "name=" leaves "Soup".
		// Those characters are also removed if they appear inside a name, and any other key in the
		// map would stay in the text.
		for (int j = 0, length = string.size(); j < length; j++) {
			array[j] = string.get(j).toString();
			array[j] = array[j].replace("{", "");
			array[j] = array[j].replace("}", "");
			array[j] = array[j].replace("name=", "");
		}
		// The table may hold fewer than two rows (Home has not loaded the names yet).
		Log.d("MESSAGE", array.length > 1 ? array[1] : "");

		for (int j = 0, length = stringOff.size(); j < length; j++) {
			arrayOff[j] = stringOff.get(j).toString();
			arrayOff[j] = arrayOff[j].replace("{", "");
			arrayOff[j] = arrayOff[j].replace("}", "");
			arrayOff[j] = arrayOff[j].replace("name=", "");
		}
		Log.d("array", array.toString());
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, array);

		// All three boxes use one adapter, so they offer the same suggestions.
		et1.setAdapter(adapter);
		et2.setAdapter(adapter);
		et3.setAdapter(adapter);
		// Suggestions appear only after three characters have been typed.
		et1.setThreshold(3);
		et2.setThreshold(3);
		et3.setThreshold(3);
		ivHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = new Intent(FindRecipe.this, Home.class);
				i.putExtra("content", "nodata");
				startActivity(i);
				finish();
			}
		});
		et3.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// btnSearch is assigned only further down, but this listener runs on key input
					// after onCreate has finished, so the field is set by then.
					btnSearch.performClick();
					handled = true;
				}
				return handled;
			}
		});
		btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String a = et1.getText().toString();
				String b = et2.getText().toString();
				String c = et3.getText().toString();
				// The length check decides which boxes count as filled: "a" counts as empty and
				// shows the toast, while "ab" passes.
				if (a.equals(null) || a == "" || a.length() < 2) {

					show("You need to enter all the ingredients");
				} else if (b.equals(null) || b == "" || b.length() < 2) {
					// Only the first box is filled, so its text is sent as all three ingredients.
					i = new Intent(FindRecipe.this, RecipeResult.class);
					i.putExtra("content", "Ingredients");
					i.putExtra("Ingredientone", et1.getText().toString());
					i.putExtra("Ingredienttwo", et1.getText().toString());
					i.putExtra("Ingredientthree", et1.getText().toString());
					startActivity(i);

				} else if (c.equals(null) || c == "" || c.length() < 2) {
					// The first two boxes are filled, so the second box's text also fills the
					// third slot.
					i = new Intent(FindRecipe.this, RecipeResult.class);
					i.putExtra("content", "Ingredients");
					i.putExtra("Ingredientone", et1.getText().toString());
					i.putExtra("Ingredienttwo", et2.getText().toString());
					i.putExtra("Ingredientthree", et2.getText().toString());
					startActivity(i);
				} else {
					i = new Intent(FindRecipe.this, RecipeResult.class);
					i.putExtra("content", "Ingredients");
					i.putExtra("Ingredientone", et1.getText().toString());
					i.putExtra("Ingredienttwo", et2.getText().toString());
					i.putExtra("Ingredientthree", et3.getText().toString());
					// FindRecipe is not finished, so the back key on RecipeResult returns to this
					// screen.
					startActivity(i);
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.find_recipe, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	public void show(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// The back key opens Recipenew instead of popping the stack, and finish() then removes
		// this screen.
		i = new Intent(FindRecipe.this, Recipenew.class);
		i.putExtra("content", "nodata");
		startActivity(i);
		finish();
	}

}
