// Stand-in for AdMob's old SDK (an ad service, not rebuilt): a banner-sized view in a placeholder
// colour; loadAd logs the request and fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.mAdUnitId = pAdUnitId;
		this.setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i("Ads", "ad requested for " + this.mAdUnitId);
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension((int) (this.mAdSize.getWidth() * density), (int) (this.mAdSize.getHeight() * density));
	}
}
