package com.soldador.godrejinstachef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each test is a new install of the app, followed screen by screen as Android joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * AsyncTasks queue here and run only when settle() drains them.
	 */
	final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void newInstall() throws Exception {
		// Database keeps one helper for the process; a new install starts with a new one
		Field instance = Database.class.getDeclaredField("instance");
		// This depends on Database's private static field being named "instance"; a rename breaks
		// every test.
		instance.setAccessible(true);
		instance.set(null, null);
		// Each test sends AsyncTasks to its own paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Runs the main looper and the background tasks until neither has work left. */
	void settle() {
		// This loops because onPostExecute may start another task, and a finished task posts back
		// to the main looper.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume before the tasks run.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return screen;
	}

	/** The next screen that the app started, which must be of the given class. */
	static Intent started(Class<? extends Activity> type) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		// Classes are compared by name because the Intent holds only the component name.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Opens the next screen that the app started, as Android would. */
	<T extends Activity> T follow(Class<T> type) {
		return open(type, started(type));
	}

	/** Home, then its Recipes tile, as a user reaches the recipe menu. */
	Recipenew recipeMenu() {
		open(Home.class, new Intent(app(), Home.class).putExtra("content", "nodata"))
				.findViewById(R.id.ivRecipe).performClick();
		return follow(Recipenew.class);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return app().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
	}

	@SuppressWarnings("deprecation")
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes Connecting.isConnected false.
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
