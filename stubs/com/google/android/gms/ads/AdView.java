// Stand-in for the ads SDK's banner view: no network; once loaded it takes its ad size on screen
// as a plain solid box, so that its place is seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		setContentDescription("Banner ad " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		setBackgroundColor(Color.GRAY);
		requestLayout();
	}

	public void destroy() {
		loaded = false;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loaded ? Math.round(adSize.width * density) : 0,
				loaded ? Math.round(adSize.height * density) : 0);
	}
}
