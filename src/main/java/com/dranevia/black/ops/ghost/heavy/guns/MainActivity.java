/*
 * Shows one of five gun images, which the user steps through with the next and back buttons and
 * fires by tapping the image, playing that gun's shot sound and a short vibration. GunNo is the
 * shared state: every branch of onClick switches on it to pick the drawable and the one of the
 * five MediaPlayer fields that belongs to the shown gun. Interstitial ads are requested by
 * loadInter, shown by displayInterstitial only once loaded, and requested again after each show
 * attempt. The exit button and the back key both close the screen and try an interstitial.
 */
package com.dranevia.black.ops.ghost.heavy.guns;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements OnClickListener {
	
	ImageView  nextButton, backButton, exitButtton;
	ImageView gunimg;
	RelativeLayout rlayout;

	InterstitialAd interstitial;
		
	MediaPlayer soundone, soundtwo, soundthree, soundfour, soundfive;
	/**
	 * GunNo stays within 1 to 5, where 1 pairs gunone with onefiresound and so on up to 5; the
	 * next and back branches are the only writers and wrap 5 to 1 and 1 to 5.
	 */
	int GunNo = 1, number = 0;
	boolean check = true;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	/**
	 * sounds() and loadInter() run before intial() sets the listeners, so the players and the
	 * interstitial are not null when the first click arrives.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		sounds();
		loadInter();
		baner();
		intial();
	}
	/**
	 * Each gun gets its own prepared player; the gunfire branch later swaps these fields for new
	 * players.
	 */
	public void sounds(){
		soundone = MediaPlayer.create(MainActivity.this, R.raw.onefiresound);
		soundtwo = MediaPlayer.create(MainActivity.this, R.raw.twofiresound);
		soundthree = MediaPlayer.create(MainActivity.this, R.raw.threefiresound);
		soundfour = MediaPlayer.create(MainActivity.this, R.raw.fourfiresound);
		soundfive = MediaPlayer.create(MainActivity.this, R.raw.fivefiresound);		
	}
	//******Button intialization
	public void intial(){
		nextButton = findViewById(R.id.nextButton);
		backButton = findViewById(R.id.backButton);
		gunimg = findViewById(R.id.guns);
		exitButtton = findViewById(R.id.exitButton);
		rlayout = findViewById(R.id.bgId);
		
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		gunimg.setOnClickListener(this);
		exitButtton.setOnClickListener(this);		
	}	
	//***Banner Ads******
	public void baner(){
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		RelativeLayout adLayout = findViewById(R.id.admob);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}	
	// ***interstitial Implementation********
	public void displayInterstitial() {
		// If the ad has not arrived yet nothing is shown and the caller carries on without an ad.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	/**
	 * A new InterstitialAd replaces the field on each call, so after a show the next call to
	 * displayInterstitial checks a fresh request instead of the one already shown.
	 */
	public void loadInter() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial.loadAd(interstitialRequest);
	}

	@Override
	public void onClick(View v) {
	
		switch (	v.getId()) {			
//************************ Next Button **************************************************************			
		case R.id.nextButton:			
			// Any exception is swallowed here; because stop() comes first in each case, a throwing
			// stop() leaves both the image and GunNo unchanged.
			try {					
				// The current gun's sound is stopped before moving on, e.g. GunNo 5 stops
				// soundfive, shows gunone and wraps GunNo to 1.
				switch (GunNo) {
				case 1:					
					soundone.stop();
					gunimg.setBackgroundResource(R.drawable.guntwo);
					GunNo = 2;
					break;
					
				case 2:					
					soundtwo.stop();
					gunimg.setBackgroundResource(R.drawable.gunthree);
					GunNo = 3;
					break;
					
				case 3:					
					soundthree.stop();
					gunimg.setBackgroundResource(R.drawable.gunfour);
					GunNo = 4;
					break;
					
				case 4:										
					soundfour.stop();
					gunimg.setBackgroundResource(R.drawable.gunfive);
					GunNo = 5;
					break;
					
				case 5:
					soundfive.stop();
					gunimg.setBackgroundResource(R.drawable.gunone);
					GunNo = 1;
					break;}
				
				}catch(Exception e){}
			
			break;
//************************* Back Button *************************************************************
		case R.id.backButton:
			try{
			// Mirror of the next branch going the other way, e.g. GunNo 1 stops soundone, shows
			// gunfive and wraps GunNo to 5.
			switch (GunNo) {
			case 1:
				soundone.stop();
				gunimg.setBackgroundResource(R.drawable.gunfive);
				GunNo = 5;
				break;
			case 2:
				soundtwo.stop();
				gunimg.setBackgroundResource(R.drawable.gunone);
				GunNo = 1;
				break;
			case 3:
				soundthree.stop();
				gunimg.setBackgroundResource(R.drawable.guntwo);
				GunNo = 2;
				break;
			case 4:										
				soundfour.stop();
				gunimg.setBackgroundResource(R.drawable.gunthree);
				GunNo = 3;
				break;
			case 5:										
				soundfive.stop();
				gunimg.setBackgroundResource(R.drawable.gunfour);
				GunNo = 4;
				break;
			}
			}catch(Exception e){}
			break;
		
//*******************Exit Button***********************************************************
		case R.id.exitButton:
			// finish() only asks for the screen to close, so the ad attempt, the new ad request
			// and the sound stop below still run in this same call.
			MainActivity.this.finish();
			displayInterstitial();
			loadInter();
			try {					
				// Only the player of the gun shown at the moment is stopped; the other four are
				// left as they are until onDestroy releases them.
				switch (GunNo) {
				case 1:
					soundone.stop();
					break;
				case 2:
					soundtwo.stop();
					break;
				case 3:
					soundthree.stop();
					break;
				case 4:
					soundfour.stop();
					break;
				case 5:
					soundfive.stop();
					break;}
				
				}catch(Exception e){}
			break;
			
//********************Gunfire**********************************************************
		case R.id.guns:
			try{
			// Every gun replays its sound and vibrates on a tap; gun 3 alone also tries an
			// interstitial.
			switch (GunNo) {
			case 1:
				// A stopped MediaPlayer cannot start again without prepare, so the old player is
				// released and a new one made on each tap, which also replays the shot from the start.
				soundone.release();
				soundone =MediaPlayer.create(MainActivity.this, R.raw.onefiresound);
				soundone.start();	
				vibrate();
				break;
			case 2:
				soundtwo.release();
				soundtwo =MediaPlayer.create(MainActivity.this, R.raw.twofiresound);
				soundtwo.start();
				vibrate();
				break;
			case 3:
				soundthree.release();
				soundthree =MediaPlayer.create(MainActivity.this, R.raw.threefiresound);
				soundthree.start();
				vibrate();
				// Gun 3 tries an ad on every tap and then requests another, so rapid taps show an
				// ad only when one has finished loading.
				displayInterstitial();
				loadInter();
				break;
			case 4:										
				soundfour.release();
				soundfour =MediaPlayer.create(MainActivity.this, R.raw.fourfiresound);
				soundfour.start();
				vibrate();
				break;
			case 5:										
				soundfive.release();
				soundfive =MediaPlayer.create(MainActivity.this, R.raw.fivefiresound);
				soundfive.start();
				vibrate();
				break;
			}
			}catch(Exception e){}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the banner and the gun sounds, so no sound keeps playing after the screen closes.
		adView.destroy();
		try {
			soundone.release();
			soundtwo.release();
			soundthree.release();
			soundfour.release();
			soundfive.release();
		} catch (Exception e) {}
		super.onDestroy();
	}

	/**
	 * Each call fetches the system vibrator and gives a single 100 millisecond pulse.
	 */
	public void vibrate() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same ad handling as the exit button but without stopping a sound; returning true
		// consumes the key so the default back handling does not also run, while every other key
		// goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			displayInterstitial();
			loadInter();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
