/*
 * A Runnable that GsonRequest posts to the main thread. It shows the server's message from a
 * ResponseBean as a short toast, using the request's context.
 */
package com.bralatix.network;

import android.widget.Toast;

import com.bralatix.javaBean.ResponseBean;

final class ResponseToastTask implements Runnable {

	private GsonRequest mRequest;
	private ResponseBean mResponseBean;
	
	ResponseToastTask(GsonRequest request, ResponseBean rb) {
		mRequest = request;
		mResponseBean = rb;
	}
	
	@Override
	public final void run() {
		Toast.makeText(mRequest.context, mResponseBean.getMessage(), Toast.LENGTH_SHORT).show();

	}

}
