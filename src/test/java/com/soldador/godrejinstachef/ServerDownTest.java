package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Online, but the CMS does not answer: the failure path that the code handles. */
public class ServerDownTest extends AppCase {

	@Test
	public void recipeListToastsAndVideoGridStaysEmpty() {
		Recipe.jsonarray = null; // a new process has no feed from an earlier run
		// The failed fetch shows the connection toast and leaves the list without rows. The pizza
		// screen's video grid then also has no items.
		recipeMenu().findViewById(R.id.ivList).performClick();
		Recipe list = follow(Recipe.class);
		assertEquals("There was some problem with the connection. Please check your Internet",
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getCount());

		recipeMenu().findViewById(R.id.ivPizza).performClick();
		GridView grid = follow(PizzaRecipe.class).findViewById(R.id.list_view);
		assertEquals(0, grid.getAdapter().getCount());
	}
}
