/*
 * Passes a JSON reply to NearbyActivity.handleNearbyResponse and retries requestNearby after an
 * error unless the activity is paused. The refresh flag is kept so both paths reuse the same mode.
 */
package com.bralatix.Play;

import org.json.JSONObject;

final class NearbyCallback2 extends com.a.a.a.g {
	private NearbyActivity activity;
	private boolean refresh;
	
	NearbyCallback2(NearbyActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}
	
	public final void a(Throwable error) {
		if( !activity.paused )
			activity.requestNearby(refresh);
	}

	public final void a(JSONObject response) {
		
		activity.handleNearbyResponse(response, refresh);
		
	}
}
