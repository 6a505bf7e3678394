// Stand-in for the ads SDK's AdRequest: a request that carries nothing, as the app's code builds it.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
