/*
 * Turns text passed to a(String) into messages for the VideoTranscoder handler. A Duration line
 * sets transcoder.duration, and each time= line sends 1044 with progress as a fraction of it. a()
 * sends 1408 with the output file path, and b() sends 1048.
 */
package com.bralatix.Share.ffmpeg;

import android.os.Message;

import com.github.hiteshsondhi88.libffmpeg.f;

import java.text.ParseException;
import java.text.SimpleDateFormat;

final class TranscodeHandler extends f {

	private VideoTranscoder transcoder;
	private String command;
	private String commandLine;

	TranscodeHandler(VideoTranscoder transcoder, String transcodedFile,
			String commandLine) {
		super();
		this.transcoder = transcoder;
		// Despite its name, this field holds the output file path, which is sent back as msg.obj
		// on completion.
		this.command = transcodedFile;
		this.commandLine = commandLine;
	}

	@Override
	public final void a(String message) {

		if (message.contains("Duration")) {
			// Skips "Duration" and the two characters after it, then takes 11 characters, so
			// "Duration: 00:01:23.45" yields "00:01:23.45".
			String timeStr = message.substring(
					message.indexOf("Duration") + 10,
					message.indexOf("Duration") + 21);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"");
			try {
				transcoder.duration = simpleDateFormat.parse(timeStr + "0")
						.getTime()
						- simpleDateFormat.parse("").getTime();
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		if (message.contains("time=")) {
			String timeStr = message.substring(
					message.indexOf("time=") + 5,
					message.indexOf("time=") + 16);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"");
			try {
				long progress = simpleDateFormat.parse(timeStr + "0")
						.getTime()
						- simpleDateFormat.parse("").getTime();
				// 进度为已处理时长与总时长之比
				Message msg = new Message();
				msg.what = 1044;
				// For example, 41,720 ms done of 83,450 ms gives about 0.5; before any Duration
				// line, the large initial duration keeps this near zero.
				msg.obj = (double) progress / transcoder.duration;
				transcoder.handler.sendMessage(msg);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public final void a() {
		Message msg = new Message();
		msg.obj = command;
		msg.what = 1408;
		transcoder.handler.sendMessage(msg);
	}

	@Override
	public final void b() {
		// 通知失败
		transcoder.handler.sendEmptyMessage(1048);
	}

	@Override
	public final void c() {
	}

	@Override
	public final void d() {
	}
}
