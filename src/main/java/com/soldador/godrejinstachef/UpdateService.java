package com.soldador.godrejinstachef;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm that App() sets: when the server has more recipes than the live recipe
 * screen holds, that screen posts its notification.
 */
public class UpdateService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// old is the server's count that RecipeOffline's LongOperation read from number.php
		RecipeOffline rec = RecipeOffline.rec;
		// rec is null when no RecipeOffline is live. An equal or lower count posts nothing.
		if (rec != null && RecipeOffline.old > rec.say()) {
			rec.displayNotification();
		}
	}
}
