/*
 * Supplies recipe rows to a list view. Each row is a map from Recipe key constants to strings, and
 * getView builds an item that shows the RANK value as text and the IMAGE value loaded through
 * Picasso. Tapping an item starts SingleItemView with that row's values as extras. The list is
 * held by reference, so getCount follows the caller's list. decodeFile loads a downsampled bitmap
 * from a file.
 */
package com.soldador.godrejinstachef;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description-This class is consisting list view for recipes listing.
 */
public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();
	private int lastPosition = -1;

	ImageLoaderSD imageLoader;
	String TAG = "ListViewAdapter";

	public ListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		// The caller's list is stored, not copied.
		data = arraylist;
		imageLoader = new ImageLoaderSD(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.list_item_recipes, parent,
				false);
		// resultp is one field shared by every row and is overwritten on each call. The click
		// handler below therefore looks up its row again by position.
		resultp = data.get(position);

		TextView txtuser = (TextView) itemView.findViewById(R.id.product_name);
		ImageView imgprofile = (ImageView) itemView
				.findViewById(R.id.profilePic);

		txtuser.setText(resultp.get(Recipe.RANK));
		// URLDecoder turns "+" and "%20" into spaces, and the replace turns spaces back into
		// "%20". For example, "a+b%20c" becomes "a b c" and then "a%20b%20c".
		final String imagePath = URLDecoder.decode(resultp.get(Recipe.IMAGE))
				.replace(" ", "%20");

		Log.e(TAG,
				URLDecoder.decode(resultp.get(Recipe.IMAGE)) + "image:"
						+ imagePath);
		// Picasso shows ic_launcher while loading and on failure, and scales the image to 100 by
		// 100 pixels.
		Picasso.with(context).load(imagePath)
				.placeholder(R.drawable.ic_launcher) // optional
				.error(R.drawable.ic_launcher).resize(100, 100) // optional
				.into(imgprofile);

		// Capture ListView item click

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Recipe re = new Recipe();
				Recipe.DownloadJSON load = re.new DownloadJSON();
				load.cancel(true);
				// Get the position
				resultp = data.get(position);

				Recipe r = new Recipe();
				Recipe.DownloadJSON dl = r.new DownloadJSON();
				dl.cancel(true);
				// Intent to SingleItemView Class
				Intent intent = new Intent(context, SingleItemView.class);
				// The extra keys differ from the Recipe keys they are read from: RANK goes under
				// "name", COUNTRY under "description" and ID under "population".
				intent.putExtra("name", resultp.get(Recipe.RANK));
				intent.putExtra("description", resultp.get(Recipe.COUNTRY));
				intent.putExtra("population", resultp.get(Recipe.ID));
				// The image extra is the re-encoded imagePath, not the raw IMAGE value.
				intent.putExtra("image", imagePath);
				intent.putExtra("type", resultp.get(Recipe.D_TYPE));
				intent.putExtra("ingredients", resultp.get(Recipe.INGREDIENTS));
				// Start SingleItemView Class
				context.startActivity(intent);
			}
		});
		return itemView;
	}

	private Bitmap decodeFile(File f) {

		Bitmap bitmap = null;
		BitmapFactory.Options o2 = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the image's width and height into o, without decoding any
			// pixels.
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 70;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;

			// scale doubles while both sides, divided by scale and then by 2, stay at 70 or more.
			// For 300x200, scale 1 gives 150 and 100, so it becomes 2. Then 300/2/2 = 75 but
			// 200/2/2 = 50, which is under 70, so the loop stops at 2.
			while (true) {
				if (width_tmp / scale / 2 < REQUIRED_SIZE
						|| height_tmp / scale / 2 < REQUIRED_SIZE)
					break;
				scale *= 2;
			}

			// Decode with inSampleSize
			o2 = new BitmapFactory.Options();
			// inSampleSize 2 decodes the 300x200 example at 150x100.
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			bitmap = BitmapFactory.decodeStream(stream2, null, o2);

		} catch (FileNotFoundException e) {
		}

		// bitmap stays null when the file cannot be opened.
		return bitmap;

	}

}
