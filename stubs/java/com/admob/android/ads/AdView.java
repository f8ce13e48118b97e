package com.admob.android.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, which no registry serves: an empty view that shows no ad.
 * The ad service is not rebuilt.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void requestFreshAd() {
	}
}
