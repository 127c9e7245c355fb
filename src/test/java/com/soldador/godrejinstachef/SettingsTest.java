/*
 * Walks the change-model flow from Home's tile to the saved oven, then the support and FAQ
 * navigation, then the add-recipe empty-field check. The model choice is stored in two steps. The
 * category tile writes Model to the Category preferences, and only the confirmed model is written
 * as oven, which Home then shows.
 */
package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12, 13 and the empty-field check of 14. */
public class SettingsTest extends AppCase {

	/** Native graphics, as the start draws: spinners then carry autofill ids. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changingTheModelSavesItAndHomeShowsIt() {
		open(Home.class, LaunchTest.home()).findViewById(R.id.ivChange).performClick();
		ChangeModel categories = follow(ChangeModel.class);
		// The grill tile stores GRILL before ModelMore opens, and ModelMore preselects it in
		// Convection with the first grill model chosen.
		categories.findViewById(R.id.ivGrill).performClick();
		assertEquals("GRILL", app().getSharedPreferences("Category", Context.MODE_PRIVATE)
				.getString("Model", ""));
		ModelMore more = follow(ModelMore.class);
		assertEquals("GRILL", ((Spinner) more.findViewById(R.id.Convection)).getSelectedItem());
		Spinner models = more.findViewById(R.id.ModelName);
		assertEquals("GMX 20 GA3 MKZ", models.getSelectedItem());
		// Selecting the second model and letting settle run the selection callback updates
		// Capacity to that model's size.
		models.setSelection(1);
		settle();
		assertEquals("20 L", ((Spinner) more.findViewById(R.id.Capacity)).getSelectedItem());

		EditText date = more.findViewById(R.id.MonthnDate);
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so the field shows the month one higher than the
		// value passed, with the day first.
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("5/3/2024", date.getText().toString());

		more.findViewById(R.id.btnSubmit).performClick();
		// Submit only asks for confirmation, and the oven is saved after the positive button. The
		// saved value is the second model, not the preselected first.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("GMX 20GA4 FKZ", prefs().getString("oven", ""));
		Home home = follow(Home.class);
		assertEquals("GMX 20GA4 FKZ", ((TextView) home.findViewById(R.id.modelname)).getText());

		// Back from ModelMore returns to the category screen rather than Home.
		more.onBackPressed();
		started(ChangeModel.class);
	}

	@Test
	public void supportOpensTheFaqAndBackReturnsThere() {
		open(Home.class, LaunchTest.home()).findViewById(R.id.ivSupport).performClick();
		follow(Support.class).findViewById(R.id.ivFaq).performClick();
		Faq faq = follow(Faq.class);
		assertTrue(faq.getString(R.string.faq_text).startsWith("Q: "));
		// Back from Faq starts Support, and a Faq opened with no intent still has a home tile that
		// starts Home.
		faq.onBackPressed();
		follow(Support.class).findViewById(R.id.ivHome).performClick();
		follow(Home.class);
		open(Faq.class, null).findViewById(R.id.ivHome).performClick();
		follow(Home.class);
	}

	@Test
	public void addRecipeWantsBothFields() {
		AddRecipe add = open(AddRecipe.class, null);
		add.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Please enter the recipe name and method", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etRecipeName)).setText("Dal");
		// Without the reset, the latest toast would still be the first one and the check would
		// pass even if no toast appeared. With the reset, filling only the name is shown to fail
		// the same check.
		ShadowToast.reset();
		add.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Please enter the recipe name and method", ShadowToast.getTextOfLatestToast());
	}
}
