/*
 * Exercises the recipe menu, the online and offline recipe lists, the single-recipe view and the
 * search by ingredients, with the network off or unused. Results are read back as visible text.
 * rows() joins the product names from a list's adapter, so a whole list is compared as one string.
 * The offline tests rely on the bundled asset holding four recipes, which the first offline list
 * visit stores in the database.
 */
package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 6, 7 and 8 without the server: the recipe menu, the bundled recipes, the search. */
public class RecipesTest extends AppCase {

	/**
	 * Reads a TextView's text by id from any view, either an activity's decor view or an adapter
	 * row.
	 */
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Has the adapter build each row with a null recycled view, so every row is inflated fresh,
	 * then joins the product names with commas. An empty adapter gives an empty string, and rows A
	 * and B give "A, B".
	 */
	static String rows(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.append(names.length() == 0 ? "" : ", ").append(text(row, R.id.product_name));
		}
		return names.toString();
	}

	@Test
	public void menuTilesOpenTheirScreens() {
		Object[][] tiles = { { R.id.ivFind, FindRecipe.class }, { R.id.ivPizza, PizzaRecipe.class },
				{ R.id.ivAdd, Registration.class }, { R.id.ivHome, Home.class } };
		for (Object[] tile : tiles) {
			recipeMenu().findViewById((Integer) tile[0]).performClick();
			started((Class) tile[1]);
		}
		// Back from the menu starts Home with content nodata. The list tile starts Recipe with
		// content home while online, and RecipeOffline once offline.
		recipeMenu().onBackPressed();
		assertEquals("nodata", started(Home.class).getStringExtra("content"));
		recipeMenu().findViewById(R.id.ivList).performClick();
		assertEquals("home", started(Recipe.class).getStringExtra("content"));
		offline();
		recipeMenu().findViewById(R.id.ivList).performClick();
		started(RecipeOffline.class);
		// Only with HaveShownPrefs set does the add tile start AddRecipe rather than Registration.
		prefs().edit().putBoolean("HaveShownPrefs", true).commit();
		recipeMenu().findViewById(R.id.ivAdd).performClick();
		started(AddRecipe.class);
	}

	@Test
	public void onlineListToastsWhenOfflineAndFindOpensBeforeHomeLoadedTheNames() {
		// Offline, the find button toasts but still opens FindRecipe, whose suggestion adapter is
		// empty because Home has not loaded ingredient names in this test.
		offline();
		open(Recipe.class, new Intent().putExtra("content", "notification"))
				.findViewById(R.id.btnFindRecipe).performClick();
		assertTrue(ShadowToast.showedToast("No Internet Connection"));
		FindRecipe find = follow(FindRecipe.class);
		assertEquals(0, ((AutoCompleteTextView) find.findViewById(R.id.inputSearch1)).getAdapter().getCount());
	}

	@Test
	public void offlineListShowsTheBundledRecipesFiltersThemAndOpensOne() {
		offline();
		recipeMenu().findViewById(R.id.ivList).performClick();
		RecipeOffline list = follow(RecipeOffline.class);
		ListView rows = list.findViewById(R.id.list_view);
		// Rows keep the asset order, and the typed filter ignores case, so cake leaves only Mug
		// Cake.
		assertEquals("Paneer Tikka, Baked Potato Wedges, Cheese Tomato Pizza, Mug Cake", rows(rows));

		((EditText) list.findViewById(R.id.inputSearch)).setText("cake");
		// Rows are read only after settle, so the filtering set off by the text change has been
		// applied.
		settle();
		rows = list.findViewById(R.id.list_view);
		assertEquals("Mug Cake", rows(rows));
		// Mug Cake is fourth in the asset but first here, so the row index refers to the filtered
		// list.
		rows.getAdapter().getView(0, null, rows).performClick();
		SingleItemView recipe = follow(SingleItemView.class);
		assertEquals("Mug Cake", text(recipe.getWindow().getDecorView(), R.id.name));
		assertEquals("Flour, Sugar, Egg, Milk, Butter", recipe.ingredients);
		assertTrue(text(recipe.getWindow().getDecorView(), R.id.method).startsWith("Whisk"));

		// the second visit lists from the database, not from the asset
		list = open(RecipeOffline.class, new Intent().putExtra("content", "nodata"));
		assertEquals(4, ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount());
		// Four entries from both the adapter and the database show that the first visit stored
		// each recipe once.
		assertEquals(4, Database.getInstance(list).fetchdataOffline(list).size());
	}

	@Test
	public void findByIngredientsSearchesTheBundledRecipesOfTheSavedOven() {
		offline();
		recipeMenu().findViewById(R.id.ivList).performClick();
		follow(RecipeOffline.class).findViewById(R.id.btnFindRecipe).performClick();
		FindRecipe find = follow(FindRecipe.class);
		EditText first = find.findViewById(R.id.inputSearch1);
		EditText second = find.findViewById(R.id.inputSearch2);
		// A lone one-letter entry is rejected with the all-ingredients toast. Onion alone, with
		// the second field empty, is accepted and matches two recipes.
		first.setText("P");
		find.findViewById(R.id.btnSearch).performClick();
		assertEquals("You need to enter all the ingredients", ShadowToast.getTextOfLatestToast());

		first.setText("Onion");
		find.findViewById(R.id.btnSearch).performClick();
		ListView found = follow(RecipeResult.class).findViewById(R.id.list_view);
		assertEquals("Paneer Tikka, Cheese Tomato Pizza", rows(found));

		// with an oven saved, only its recipes are found
		prefs().edit().putString("oven", "GME 25GP1 MKM").commit();
		// Each search opens a new RecipeResult, and here the saved oven together with Cheese
		// narrows Onion's two matches to one.
		second.setText("Cheese");
		find.findViewById(R.id.btnSearch).performClick();
		found = follow(RecipeResult.class).findViewById(R.id.list_view);
		assertEquals("Cheese Tomato Pizza", rows(found));

		// A pair that matches nothing still opens RecipeResult, which then shows both its
		// incomplete view and its empty-list view.
		first.setText("Chicken");
		find.findViewById(R.id.btnSearch).performClick();
		RecipeResult none = follow(RecipeResult.class);
		assertEquals(View.VISIBLE, none.findViewById(R.id.incomplete).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.emptyListTV).getVisibility());
	}
}
