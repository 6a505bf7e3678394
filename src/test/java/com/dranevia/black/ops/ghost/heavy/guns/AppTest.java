/*
 * Drives the launcher's menu screen and the gun screen it opens under Robolectric, checking
 * screens, sounds, vibration and ad shows after clicks and key presses. Each test starts from a
 * fresh menu built in start(), and play() taps Play to build the gun screen from the intent the
 * menu records. Every interstitial show puts up a Toast, so adShown() reads and clears the Toast
 * count to tell whether an ad appeared since the last call.
 */
package com.dranevia.black.ops.ghost.heavy.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private Menu menu;

	@Before
	public void start() {
		// Gives every media source a 200 ms duration so the players can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checks that the package's launcher is the menu before building it with that same intent.
		assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
		menu = Robolectric.buildActivity(Menu.class, launch).setup().get();
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static boolean adShown() {
		boolean shown = ShadowToast.shownToastCount() > 0;
		// Clearing here makes each call report only the Toasts shown since the previous call.
		ShadowToast.reset();
		return shown;
	}

	private static void assertBanner(Activity activity) {
		View banner = ((ViewGroup) activity.findViewById(R.id.admob)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// The banner is 50 dp high, so at the default density of 1 it measures 50 px.
		assertEquals(50, banner.getHeight());
	}

	private MainActivity play() {
		tap(menu, R.id.playButton);
		// This takes the started intent off the menu's record, so a second call finds nothing
		// unless another activity was started.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, started).setup().get();
	}

	private static int gunImage(MainActivity guns) {
		return shadowOf(guns.findViewById(R.id.guns).getBackground()).getCreatedFromResId();
	}

	private static State state(MediaPlayer sound) {
		return shadowOf(sound).getState();
	}

	private static MediaPlayer[] sounds(MainActivity guns) {
		return new MediaPlayer[] {guns.soundone, guns.soundtwo, guns.soundthree, guns.soundfour, guns.soundfive};
	}

	private static boolean key(Activity activity, int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startShowsBannerAndRequestsInterstitial() {
		assertBanner(menu);
		// The request's posted completion has already run by the time setup returns.
		assertTrue(menu.interstitial.isLoaded());
	}

	@Test
	public void playOpensGunScreenAndShowsLoadedAd() {
		InterstitialAd shown = menu.interstitial;
		play();
		assertTrue(adShown());
		// Showing the ad leaves the menu holding a new interstitial rather than the one just
		// shown.
		assertNotSame(shown, menu.interstitial);
	}

	@Test
	public void moreAppsOnlyShowsAd() {
		tap(menu, R.id.moreappsButton);
		assertTrue(adShown());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void exitButtonClosesMenuWithAd() {
		tap(menu, R.id.exitButton);
		assertTrue(menu.isFinishing());
		assertTrue(adShown());
	}

	@Test
	public void backKeyClosesMenuOtherKeysGetDefault() {
		assertFalse(key(menu, KeyEvent.KEYCODE_A));
		assertFalse(menu.isFinishing());
		assertFalse(adShown());
		assertTrue(key(menu, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertTrue(adShown());
	}

	@Test
	public void interstitialShownOnlyOnceLoaded() {
		tap(menu, R.id.moreappsButton);
		assertTrue(adShown());
		tap(menu, R.id.moreappsButton);
		// The shown ad is no longer loaded and the new request has not finished yet, so this tap
		// shows nothing.
		assertFalse(adShown());
		// Running the main looper completes the pending request, so the next tap can show an ad
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		tap(menu, R.id.moreappsButton);
		assertTrue(adShown());
	}

	@Test
	public void gunScreenOpensOnGunOneWithBannerAndSounds() {
		MainActivity guns = play();
		assertEquals(R.drawable.gunone, gunImage(guns));
		assertBanner(guns);
		for (MediaPlayer sound : sounds(guns)) {
			assertEquals(State.PREPARED, state(sound));
		}
	}

	@Test
	public void backAndNextStepThroughFiveGunsAndWrap() {
		MainActivity guns = play();
		// Firing first starts gun one's sound, so stepping away can be seen to stop it.
		tap(guns, R.id.guns);
		int[] images = {R.drawable.gunone, R.drawable.guntwo, R.drawable.gunthree, R.drawable.gunfour, R.drawable.gunfive};
		// Back from gun one wraps to gun five: i runs from 4 to 0, giving gunfive down to gunone.
		for (int i = 4; i >= 0; i--) {
			tap(guns, R.id.backButton);
			assertEquals(images[i], gunImage(guns));
		}
		assertEquals(State.STOPPED, state(guns.soundone));
		for (int i = 1; i <= 5; i++) {
			tap(guns, R.id.nextButton);
			// The fifth Next tap uses images[5 % 5], so it wraps from gun five to gun one.
			assertEquals(images[i % 5], gunImage(guns));
		}
	}

	@Test
	public void firingPlaysThatGunsSoundVibratesAndOnlyGunThreeShowsAd() {
		MainActivity guns = play();
		adShown();
		for (int gun = 1; gun <= 5; gun++) {
			// Lets any pending interstitial request finish, so only the gun's own behaviour
			// decides whether an ad shows.
			shadowOf(Looper.getMainLooper()).idle();
			MediaPlayer old = sounds(guns)[gun - 1];
			tap(guns, R.id.guns);
			// Firing releases the gun's old player and puts a newly started one in its place.
			assertEquals(State.END, state(old));
			MediaPlayer fired = sounds(guns)[gun - 1];
			assertEquals(State.STARTED, state(fired));
			assertEquals(100, shadowOf((Vibrator) guns.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
			assertEquals(gun == 3, adShown());
			tap(guns, R.id.nextButton);
			assertEquals(State.STOPPED, state(fired));
		}
	}

	@Test
	public void exitButtonClosesGunScreenAndStopsSelectedSound() {
		MainActivity guns = play();
		tap(guns, R.id.nextButton);
		tap(guns, R.id.guns);
		// Clears the Toasts from the earlier steps so the assert below sees only the exit's ad.
		adShown();
		tap(guns, R.id.exitButton);
		assertTrue(guns.isFinishing());
		assertTrue(adShown());
		// One Next tap selects gun two, so the exit must stop soundtwo.
		assertEquals(State.STOPPED, state(guns.soundtwo));
	}

	@Test
	public void backKeyClosesGunScreenOtherKeysGetDefault() {
		MainActivity guns = play();
		adShown();
		// Any key but Back returns false and leaves the screen open.
		assertFalse(key(guns, KeyEvent.KEYCODE_A));
		assertFalse(guns.isFinishing());
		assertTrue(key(guns, KeyEvent.KEYCODE_BACK));
		assertTrue(guns.isFinishing());
		assertTrue(adShown());
	}
}
