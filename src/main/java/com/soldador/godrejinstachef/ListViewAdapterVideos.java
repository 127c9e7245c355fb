/*
 * Adapts a list of video rows to grid cells. Each row is a map keyed by PizzaRecipe's NAME,
 * THUMBNAIL and LINK constants. getView fills a cell with the name and a Picasso-loaded thumbnail.
 * A click on the cell sends an ACTION_VIEW intent for the row's link, so the system picks the app
 * that opens it.
 */
package com.soldador.godrejinstachef;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid cells of the recipe videos: name and thumbnail; a cell opens its video link.
 */
public class ListViewAdapterVideos extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Read directly by getCount and getView, so the row count and the cells follow whatever this
	 * list holds.
	 */
	ArrayList<HashMap<String, String>> data;

	public ListViewAdapterVideos(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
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
		// Each call inflates a new cell from list_item_recipes rather than filling convertView.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.list_item_recipes, parent,
				false);
		// Final so the click listener below can read this row's link when tapped.
		final HashMap<String, String> resultp = data.get(position);

		TextView txtname = (TextView) itemView.findViewById(R.id.product_name);
		ImageView imgthumb = (ImageView) itemView.findViewById(R.id.profilePic);
		txtname.setText(resultp.get(PizzaRecipe.NAME));
		// Picasso loads in the background, showing the launcher icon until the image arrives, and
		// again if the load fails. The result is scaled to 100 by 100 pixels.
		Picasso.with(context).load(resultp.get(PizzaRecipe.THUMBNAIL))
				.placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).resize(100, 100).into(imgthumb);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The link string is parsed as the intent's data URI, e.g. a YouTube watch address
				// opens with whatever app handles it.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(resultp.get(PizzaRecipe.LINK)));
				context.startActivity(intent);
			}
		});
		return itemView;
	}
}
