/*
 * Fetches a URL's body with an HTTP GET and parses it as a JSON object or array. Both public
 * methods share getText, so a network failure and a parse failure both end as a logged error and a
 * null return.
 */
package com.soldador.godrejinstachef;

import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a JSON document; each method returns null when the call or the parse fails.
 */
public class JSONfunctions {

	private static String getText(String url) {
		try {
			// BasicResponseHandler throws on a status of 300 or above, so an error page is never
			// handed to the parser.
			return new DefaultHttpClient().execute(new HttpGet(url),
					new BasicResponseHandler());
		} catch (Exception e) {
			Log.e("JSONfunctions", "Error reading " + url + ": " + e);
			return null;
		}
	}

	public static JSONObject getJSONfromURL(String url) {
		String text = getText(url);
		try {
			// A null body short-circuits to null, so a failed download never reaches the
			// JSONObject parser.
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			Log.e("JSONfunctions", "Error parsing " + url + ": " + e);
			return null;
		}
	}

	public static JSONArray getJSONArrayfromURL(String url) {
		String text = getText(url);
		try {
			// Needs a body whose top level is an array; a body holding an object fails to parse
			// and returns null.
			return text == null ? null : new JSONArray(text);
		} catch (JSONException e) {
			Log.e("JSONfunctions", "Error parsing " + url + ": " + e);
			return null;
		}
	}
}
