/*
 * Converts a video with the c instance from FfmpegProvider and reports to the caller's Handler:
 * 1044 for progress, 1408 when done with the output path, and 1048 on failure.
 */
package com.bralatix.Share.ffmpeg;

import android.content.Context;
import android.os.Handler;

/**
 * 用 FFmpeg 转码视频
 */
public class VideoTranscoder {

	final static String TAG = VideoTranscoder.class.getSimpleName();
	Handler handler;
	/**
	 * Initial progress denominator, used until TranscodeHandler parses a Duration line.
	 */
	long duration = 999999999;
	private com.github.hiteshsondhi88.libffmpeg.c ffmpeg;

	public VideoTranscoder(Context context, Handler handler) {

		this.handler = handler;
		FfmpegProvider ffmpegProvider = new FfmpegProvider(context);
		ffmpeg = ffmpegProvider.getFfmpeg();

		try {
			ffmpeg.a(new LoadCallback(this));
		} catch (com.github.hiteshsondhi88.libffmpeg.a.b e) {
			// FFmpeg 无法使用，通知失败
			handler.sendEmptyMessage(1048);
		}
	}

	public final void transcode(String localFile, String transcodedFile) {

		// Scales to 500 pixels wide keeping the aspect ratio, uses video quality 8, copies the
		// audio and encodes the video as mpeg4.
		String command = "" + localFile + " -vf scale=500:-1"
				+ " -qscale:v 8 -acodec copy -vcodec mpeg4 " + transcodedFile;

		try {
			ffmpeg.a(command, new TranscodeHandler(this, transcodedFile,
					command));
		} catch (com.github.hiteshsondhi88.libffmpeg.a.a ex) {
			// 命令未能执行，忽略
		}
	}
}
