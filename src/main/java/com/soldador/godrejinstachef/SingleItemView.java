/*
 * Shows a single recipe from the extras of the intent that started it: name, ingredients, method
 * text and a picture. The picture source depends on the "type" extra. For "video" the "image"
 * extra is a YouTube id turned into a thumbnail address, and otherwise it is used as given. The
 * "population" extra is only logged.
 */
package com.soldador.godrejinstachef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * One recipe: its name, picture, ingredients and method, as the list row sent them.
 */
public class SingleItemView extends Activity {
	TextView txtname, txtingredients, txtmethod;
	ImageView imgrecipe;
	String name, description, population, image, type, ingredients;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_single_item_view);

		Intent i = getIntent();
		name = i.getStringExtra("name");
		description = i.getStringExtra("description");
		population = i.getStringExtra("population");
		image = i.getStringExtra("image");
		type = i.getStringExtra("type");
		ingredients = i.getStringExtra("ingredients");
		// population and type are logged here; population is used nowhere else.
		Log.d("SingleItemView", "recipe " + population + " (" + type + ")");

		txtname = (TextView) findViewById(R.id.name);
		txtingredients = (TextView) findViewById(R.id.ingredients);
		txtmethod = (TextView) findViewById(R.id.method);
		imgrecipe = (ImageView) findViewById(R.id.image);
		txtname.setText(name);
		txtingredients.setText(ingredients);
		// The method text comes from the "description" extra.
		txtmethod.setText(description);

		// a video row carries its YouTube id in place of a picture path
		String picture = image;
		// equals is called on the literal, so a missing "type" extra just takes the picture
		// branch.
		if ("video".equals(type)) {
			// Builds the video's thumbnail address with the id in the path, e.g. an image extra
			// "abc" becomes .../vi/abc/0.jpg.
			picture = "http://img.youtube.com/vi/" + image + "/0.jpg";
		}
		// Loads asynchronously, showing the launcher icon until the picture arrives or when it
		// fails to load.
		Picasso.with(this).load(picture).placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into(imgrecipe);
	}
}
