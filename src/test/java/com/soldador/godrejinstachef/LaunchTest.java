/*
 * Drives the splash, registration and home screens through Robolectric without the server. Each
 * screen is checked by the toast it shows, the preferences it writes and the activity it starts
 * next. Several tests hinge on the HaveShownPrefs flag: while it is false, Enter and the Chef tile
 * lead to Registration instead of Home and Chef.
 */
package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3 without the server: Splash, Registration, Home. */
public class LaunchTest extends AppCase {

	/**
	 * Home is opened here with content set to nodata, the same extra the recipe menu's back press
	 * sends, and SettingsTest reuses this intent.
	 */
	static Intent home() {
		return new Intent(app(), Home.class).putExtra("content", "nodata");
	}

	@Test
	public void popupShowsOnTheFirstLaunchOnly() {
		Robolectric.buildActivity(Splash.class).setup();
		assertNotNull(ShadowDialog.getLatestDialog());
		// Without this reset the second getLatestDialog would still return the first launch's
		// dialog, so the null check could not pass.
		ShadowDialog.reset();
		Robolectric.buildActivity(Splash.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Clicks Submit once and compares the latest toast, so calls made with one more field filled
	 * each time show which check fails next.
	 */
	static void submitShows(Registration form, String toast) {
		form.findViewById(R.id.Submit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationChecksEachFieldThenSkipOpensHomeUnregistered() {
		open(Splash.class, null).findViewById(R.id.Enter).performClick();
		Registration form = follow(Registration.class);
		// An untouched spinner fails the first check, and selecting index 5 is enough to move on
		// to the name check.
		submitShows(form, "Please Select Any Model");
		((Spinner) form.findViewById(R.id.spinner)).setSelection(5);
		submitShows(form, "Please Enter Correct Name.");
		((EditText) form.findViewById(R.id.etName)).setText("Asha Rao");
		submitShows(form, "Please Enter Correct mobile number.");
		((EditText) form.findViewById(R.id.etPhone)).setText("9876543210");
		submitShows(form, "Please Enter Correct Email id.");
		((EditText) form.findViewById(R.id.etEmail)).setText("asha@mail.example");
		// With every field valid, going offline makes the network check the one that fails, and no
		// oven gets written.
		offline();
		submitShows(form, "No Inernet Connection Please connect to internet and try again!");
		assertFalse(prefs().contains("oven"));

		form.findViewById(R.id.Skip).performClick();
		Home home = follow(Home.class);
		// Skipping leaves HaveShownPrefs false and saves no oven, so Home shows its no-oven text.
		assertFalse(prefs().getBoolean("HaveShownPrefs", false));
		assertEquals("You haven't selected any oven",
				((TextView) home.findViewById(R.id.modelname)).getText().toString());
		// not registered yet, so Enter still leads to Registration; once registered, to Home
		open(Splash.class, null).findViewById(R.id.Enter).performClick();
		started(Registration.class);
		prefs().edit().putBoolean("HaveShownPrefs", true).commit();
		open(Splash.class, null).findViewById(R.id.Enter).performClick();
		follow(Home.class);
	}

	@Test
	public void aLaterVisitReselectsTheSavedModel() {
		// A saved oven value is found among the spinner items and selected when Registration opens
		// with an empty intent.
		prefs().edit().putString("oven", "GMX 23CA1 MKM").commit();
		Registration form = open(Registration.class, new Intent());
		assertEquals("GMX 23CA1 MKM",
				((Spinner) form.findViewById(R.id.spinner)).getSelectedItem());
	}

	@Test
	public void homeShowsTheOvenAndLoadsTheBundledIngredientNames() {
		prefs().edit().putString("oven", "GME 34CA1 MKZ").commit();
		Home home = open(Home.class, home());
		assertEquals("GME 34CA1 MKZ",
				((TextView) home.findViewById(R.id.modelname)).getText().toString());
		// Home writes twelve ingredient names to the database, Paneer first, and a second open
		// must leave the count at twelve.
		ArrayList<HashMap<String, String>> names = Database.getInstance(home).fetching();
		assertEquals(12, names.size());
		assertEquals("Paneer", names.get(0).get("name"));
		// opening Home again replaces the names instead of adding to them
		open(Home.class, home());
		assertEquals(12, Database.getInstance(home).fetching().size());
	}

	@Test
	public void homeTilesOpenTheirScreens() {
		// Each tile is clicked on a freshly opened Home, and the Chef tile reaches Registration
		// until the flag is set.
		Object[][] tiles = { { R.id.ivRecipe, Recipenew.class }, { R.id.ivChef, Registration.class },
				{ R.id.ivChange, ChangeModel.class }, { R.id.ivSupport, Support.class } };
		for (Object[] tile : tiles) {
			open(Home.class, home()).findViewById((Integer) tile[0]).performClick();
			follow((Class) tile[1]);
		}
		prefs().edit().putBoolean("HaveShownPrefs", true).commit();
		open(Home.class, home()).findViewById(R.id.ivChef).performClick();
		follow(Chef.class);
	}
}
