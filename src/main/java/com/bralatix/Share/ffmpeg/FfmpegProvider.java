/*
 * Holds the context given by VideoTranscoder and returns the c instance that c.a builds from its
 * application context.
 */
package com.bralatix.Share.ffmpeg;

import android.content.Context;

/**
 * Provides FFmpeg wrapper.
 */
public final class FfmpegProvider {

	private final Context context;

	FfmpegProvider(Context context) {
		super();
		this.context = context;
	}

	final com.github.hiteshsondhi88.libffmpeg.c getFfmpeg() {
		return com.github.hiteshsondhi88.libffmpeg.c.a(context.getApplicationContext());
	}
}
