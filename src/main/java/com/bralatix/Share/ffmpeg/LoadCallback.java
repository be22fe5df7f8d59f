/*
 * Sends message 1048 to the VideoTranscoder's handler when its a override runs; this is the same
 * code the other failure paths here send.
 */
package com.bralatix.Share.ffmpeg;

import com.github.hiteshsondhi88.libffmpeg.g;

final class LoadCallback extends g {

	private VideoTranscoder transcoder;

	LoadCallback(VideoTranscoder transcoder) {
		super();
		this.transcoder = transcoder;
	}

	@Override
	public final void a() {
		// 通知失败
		transcoder.handler.sendEmptyMessage(1048);
	}
}
