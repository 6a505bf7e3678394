package com.dranevia.black.ops.ghost.heavy.guns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part under Robolectric. It starts the launcher activity, performs the
 * taps named in -Dtaps (view id names, or "back" for the Back key) on the screen in front, and after
 * each step prints the activity in front and any ad shown, and saves the screen as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		// The host's media: every sound is a 200 ms clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Context context = RuntimeEnvironment.getApplication();
		Deque<Activity> screens = new ArrayDeque<>();
		screens.push(start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
		show(screens, 0, "start");
		String[] taps = System.getProperty("taps", "").split(",");
		for (int step = 1; step <= taps.length && !screens.isEmpty(); step++) {
			String tap = taps[step - 1].trim();
			if (tap.isEmpty()) continue;
			Activity front = screens.peek();
			if (tap.equals("back")) {
				front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				front.findViewById(front.getResources().getIdentifier(tap, "id", front.getPackageName())).performClick();
			}
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(front).getNextStartedActivity();
			if (started != null) screens.push(start(started));
			show(screens, step, tap);
		}
	}

	private static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	private static void show(Deque<Activity> screens, int step, String tap) throws Exception {
		Activity front = screens.peek();
		View screen = front.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String file = "target/screen-" + step + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(step + " " + tap + ": " + front.getClass().getSimpleName()
				+ (front.isFinishing() ? " (finishing)" : "") + ", " + file
				+ (ShadowToast.shownToastCount() > 0 ? ", shown: " + ShadowToast.getTextOfLatestToast() : ""));
		ShadowToast.reset();
		if (front.isFinishing()) screens.pop();
		if (screens.isEmpty()) System.out.println("the app has closed");
	}
}
