/*
 * Reads the response's "code" and "message" strings and branches on whether the code contains "N"
 * or "E". A missing key makes getString throw JSONException, which the catch prints.
 */
package com.bralatix.MyCars;

import org.json.JSONObject;

final class JsonResponseHandler2 extends com.a.a.a.g {
    @Override
	public void a() {
	}

	@Override
	public void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
                String logMsg = response.toString();
				if(response.has("data")) {

				}


			} else if (code.contains("E")) {

			}

		} catch (Exception e) { e.printStackTrace(); }
	}

    @Override
	public void a(Throwable e) {
        String logMsg = e.toString();
        logMsg = " onFailure" + logMsg;
	}
}
