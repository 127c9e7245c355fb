/*
 * Robolectric tests that drive the app's screens against a stub CMS running in a separate process.
 * Each test reaches a screen as a user would, then checks what the app stored in Database and
 * SharedPreferences, what it listed, and its notifications and toasts. It also checks the requests
 * the stub logged. The stub starts once per class, so each test marks where the shared log stood
 * when it began and reads only what follows.
 */
package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The jobs that talk to the CMS, with the stub CMS answering. */
public class CmsTest extends AppCase {
	/**
	 * One stub process serves every test in the class; it is started before the first test and
	 * stopped after the last.
	 */
	static Process cms;

	@BeforeClass
	public static void startCms() throws Exception {
		cms = Cms.start(false);
	}

	@AfterClass
	public static void stopCms() throws Exception {
		Cms.stop(cms);
	}

	int logStart;

	@Before
	public void markLog() throws Exception {
		// The log keeps growing across tests, so its length at this point is where this test's own
		// requests begin.
		logStart = Cms.log().length();
	}

	/** What the stub printed during this test. */
	String cmsLog() throws Exception {
		return Cms.log().substring(logStart);
	}

	static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	Recipe recipes() {
		// The oven must be saved before Recipe opens, because the list shows only recipes for the
		// saved oven.
		prefs().edit().putString("oven", "GME 34CA1 MKZ").commit();
		recipeMenu().findViewById(R.id.ivList).performClick();
		return follow(Recipe.class);
	}

	@Test
	public void recipeFeedIsStoredAndListedForTheSavedOvenThenFiltered() throws Exception {
		Recipe list = recipes();
		// All 7 feed rows are stored even though only 3 are listed below; the others are for other
		// ovens.
		assertEquals(7, Database.getInstance(list).getProfilesCount());
		ListView rows = list.findViewById(R.id.list_view);
		assertEquals("Veg Biryani, Tandoori Chicken, Chocolate Brownie", RecipesTest.rows(rows));
		// With nothing stored yet, the first sync sends 0 for both the recipe and the blog id.
		assertTrue(cmsLog().contains("/cms/ids.php {\"recipe_id\":\"0\",\"blog_id\":\"0\"}"));

		((EditText) list.findViewById(R.id.inputSearch)).setText("chick");
		// settle lets the text watcher's filtering run before the rows are read.
		settle();
		assertEquals("Tandoori Chicken", RecipesTest.rows(list.findViewById(R.id.list_view)));

		// later visits list from the database; an oven with no recipes gets the empty text
		prefs().edit().putString("oven", "GMX 20SA2 BLM").commit();
		// Opening with "home" lists from the database, so no new download should happen.
		list = open(Recipe.class, new Intent().putExtra("content", "home"));
		assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.emptyListTV).getVisibility());
		// split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
		// occurrences: 1 means only the first visit fetched the feed.
		assertEquals(1, cmsLog().split("newjson.php", -1).length - 1);
	}

	@Test
	public void launchNotifiesOnlyWhenTheServerCountDiffers() throws Exception {
		recipes();
		open(Splash.class, null);
		assertTrue(cmsLog().contains("/cms/currentCount.php"));
		assertEquals(0, shadowOf(notifications()).size());

		// a recipe that the CMS no longer has
		Database.getInstance(app()).insertDataAdd("199", "Old Dish", "", "image", "", "", "");
		open(Splash.class, null);
		Notification note = shadowOf(notifications()).getNotification(0);
		assertEquals("New Recipe!", shadowOf(note).getContentTitle());
		Intent reload = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals("notification", reload.getStringExtra("content"));

		// the notification reloads the whole feed
		open(Recipe.class, reload);
		assertEquals(7, Database.getInstance(app()).getProfilesCount());
	}

	@Test
	public void registrationPostsTheUserRecord() throws Exception {
		open(Splash.class, null).findViewById(R.id.Enter).performClick();
		Registration form = follow(Registration.class);
		((Spinner) form.findViewById(R.id.spinner)).setSelection(5);
		((EditText) form.findViewById(R.id.etName)).setText("Asha Rao");
		((EditText) form.findViewById(R.id.etPhone)).setText("9876543210");
		((EditText) form.findViewById(R.id.etEmail)).setText("asha@mail.example");
		form.findViewById(R.id.Submit).performClick();
		settle();
		follow(Home.class);
		// Registration is what sets this flag; other tests set it themselves to skip the form.
		assertTrue(prefs().getBoolean("HaveShownPrefs", false));
		assertEquals("GME 34CA1 MKZ", prefs().getString("oven", ""));
		String log = cmsLog();
		assertTrue(log, log.contains("kept") && log.contains("/cms/putUserInfo.php")
				&& log.contains("\"email\":\"asha@mail.example\""));
	}

	@Test
	public void updateAlarmNotifiesWhenTheServerHasMoreRecipes() throws Exception {
		// With no active network, the recipe tile opens RecipeOffline instead of Recipe.
		offline();
		recipeMenu().findViewById(R.id.ivList).performClick();
		follow(RecipeOffline.class).findViewById(R.id.btnFindRecipe).performClick();
		FindRecipe find = follow(FindRecipe.class);
		assertTrue(cmsLog().contains("/clients/demo/number.php"));
		((EditText) find.findViewById(R.id.inputSearch1)).setText("Rice");
		find.findViewById(R.id.btnSearch).performClick();
		follow(RecipeResult.class);
		assertEquals(0, shadowOf(notifications()).size());

		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// Fires the scheduled alarm's PendingIntent directly, which delivers the broadcast that
		// UpdateService handles.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		settle();
		// The notification must appear only after the alarm; the check above found none before it.
		assertEquals("Android Example Status message!",
				shadowOf(notifications()).getNotification(1337).tickerText);
	}

	@Test
	public void videosAreListedAndACellOpensItsLink() throws Exception {
		recipeMenu().findViewById(R.id.ivPizza).performClick();
		GridView grid = follow(PizzaRecipe.class).findViewById(R.id.list_view);
		assertEquals(3, grid.getAdapter().getCount());
		// Builds the second cell straight from the adapter, so its name and click can be checked
		// without laying out the grid.
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Paneer tikka on the grill", RecipesTest.text(cell, R.id.product_name));
		cell.performClick();
		Intent video = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The cell's click starts an ACTION_VIEW activity carrying the row's link as its data.
		assertEquals("https://www.youtube.com/watch?v=GhIjKlMnOpQ", video.getDataString());
	}

	@Test
	public void chefsBlogIsDownloadedListedAndFiltered() throws Exception {
		prefs().edit().putBoolean("HaveShownPrefs", true).commit();
		// an entry stored by an earlier visit, since changed on the CMS
		Database.getInstance(app()).insertDataBlog("2", "Old title", "",
				"image", "http://www.recipes.example/cms/uploads/dishes.png", "1");
		open(Home.class, LaunchTest.home()).findViewById(R.id.ivChef).performClick();
		follow(Chef.class).findViewById(R.id.ivBlog).performClick();
		// settle runs DownloadBlog's background work and its onPostExecute, which starts
		// SearchQuery.
		settle();
		SearchQuery blog = follow(SearchQuery.class);
		assertEquals("Preheating a convection oven, Choosing microwave-safe dishes, "
				+ "Crisp crusts on the pizza plate", RecipesTest.rows(blog.findViewById(R.id.list_view_search)));
		((EditText) blog.findViewById(R.id.inputSearchQuery)).setText("dish");
		settle();
		assertEquals("Choosing microwave-safe dishes",
				RecipesTest.rows(blog.findViewById(R.id.list_view_search)));
		// Back goes from SearchQuery to Chef, and from Chef to Home.
		blog.onBackPressed();
		follow(Chef.class).onBackPressed();
		follow(Home.class);
	}

	@Test
	public void addedRecipeReachesTheCms() throws Exception {
		prefs().edit().putBoolean("HaveShownPrefs", true).commit();
		recipeMenu().findViewById(R.id.ivAdd).performClick();
		AddRecipe add = follow(AddRecipe.class);
		((EditText) add.findViewById(R.id.etRecipeName)).setText("Masala Dosa");
		((EditText) add.findViewById(R.id.etMethod)).setText("Spread the batter thin and bake.");
		add.findViewById(R.id.btnSubmit).performClick();
		settle();
		// The success toast proves POST returned a body, so the stub answered with a status below
		// 300.
		assertEquals("Thank you! Your recipe has been sent.", ShadowToast.getTextOfLatestToast());
		// After a successful send, AddRecipe reuses its back action, which opens Recipenew.
		follow(Recipenew.class);
		assertTrue(cmsLog().contains("kept #"));
		assertTrue(cmsLog().contains(
				"/cms/addRecipe.php {\"recipe_name\":\"Masala Dosa\",\"method\":\"Spread the batter thin and bake.\"}"));
	}

	@Test
	public void findByIngredientsSearchesTheDownloadedRecipesAndFiltersByName() throws Exception {
		recipes().findViewById(R.id.btnFindRecipe).performClick();
		FindRecipe find = follow(FindRecipe.class);
		((EditText) find.findViewById(R.id.inputSearch1)).setText("Rice");
		find.findViewById(R.id.btnSearch).performClick();
		RecipeResult result = follow(RecipeResult.class);
		// The ingredient search for "Rice" finds only Veg Biryani among the stored recipes.
		assertEquals("Veg Biryani", RecipesTest.rows(result.findViewById(R.id.list_view)));
		((EditText) result.findViewById(R.id.inputSearch)).setText("brown");
		settle();
		// The name filter on the result screen shows Chocolate Brownie, a row the ingredient
		// search did not list.
		assertEquals("Chocolate Brownie", RecipesTest.rows(result.findViewById(R.id.list_view)));
	}
}
