/*
 * Reads the response's "code" and "message" strings and tests the code for "N" or "E". getString
 * throws on a missing key, and the catch prints it.
 */
package com.bralatix.MyCars;

import org.json.JSONObject;

final class SimpleJsonResponseHandler extends com.a.a.a.g {
    @Override
	public void a() {
	}

	@Override
	public void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {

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
