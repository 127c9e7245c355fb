package com.soldador.godrejinstachef;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Android's part, played by Robolectric with the stub CMS up. Launches the launcher
 * activity that the manifest names, lets its background tasks finish, prints the screen's visible
 * texts and writes it to target/start.png. Not one of the tests: mvn -q test-compile exec:exec
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppCase {

	public static void main(String[] args) throws Exception {
		// true sends the stub's output to this console, not target/cms.log.
		Process cms = Cms.start(true);
		Result result = JUnitCore.runClasses(AppStart.class);
		Cms.stop(cms);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// This is the launcher activity from the manifest, not a fixed class.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity screen = open(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch);
		View window = screen.getWindow().getDecorView();
		// The picture is the size of the decor view; NATIVE graphics mode is what makes draw()
		// paint real pixels.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		window.draw(canvas);
		System.out.println("== " + screen.getClass().getSimpleName());
		printTexts(window);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View popup = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000); // the dim that Android lays behind a dialog
			// The dialog is centred: a 1080-wide window and an 800-wide popup give an x offset of
			// 140.
			canvas.translate((window.getWidth() - popup.getWidth()) / 2f,
					(window.getHeight() - popup.getHeight()) / 2f);
			popup.draw(canvas);
			System.out.println("== dialog");
			printTexts(popup);
		}
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: target/start.png");
	}

	static void printTexts(View view) {
		// isShown also checks the ancestors, so a hidden branch is skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
