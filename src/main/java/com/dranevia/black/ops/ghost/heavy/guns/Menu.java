/*
 * Start screen with play, exit and more-apps buttons over a banner ad. Each button tries to show
 * an interstitial and then requests a fresh one through loadInter. Play opens the gun screen
 * (MainActivity), exit and the back key close this screen, and more-apps does nothing but the ad
 * attempt.
 */
package com.dranevia.black.ops.ghost.heavy.guns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Menu extends Activity implements OnClickListener {
	
	ImageView playButton, exitButton, moreappsButton;

	InterstitialAd interstitial;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		// loadInter() runs before intial() sets the listeners, so the interstitial is never null
		// when a button is tapped.
		loadInter();
		intial();
		banerads();
	}
	
	public void banerads(){
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		RelativeLayout adLayout = findViewById(R.id.admob);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	public void intial(){
		playButton = findViewById(R.id.playButton);
		exitButton = findViewById(R.id.exitButton);
		moreappsButton = findViewById(R.id.moreappsButton);
		
		playButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		moreappsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// The gun screen is started first, then an ad is tried if one is ready and a new one is
		// requested.
		case R.id.playButton:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			displayInterstitial();
			loadInter();
			break;
		case R.id.exitButton:
			finish();
			displayInterstitial();
			loadInter();
			break;
		// This button has no action of its own beyond the interstitial attempt.
		case R.id.moreappsButton:
			displayInterstitial();
			loadInter();
			break;
		
		}
	}

	// interstitial Implementation
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void loadInter() {
		// Replaces the field with a new ad object on every call, dropping the previous one whether
		// or not it was shown.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial.loadAd(interstitialRequest);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key after closing the screen and trying an ad, so the default back
		// handling is skipped; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finish();
			displayInterstitial();
			loadInter();			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
