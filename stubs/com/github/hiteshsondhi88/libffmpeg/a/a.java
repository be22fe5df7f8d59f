// Stand-in for FFmpeg-Android-Java's FFmpegCommandAlreadyRunningException (the library is not served as a jar).
package com.github.hiteshsondhi88.libffmpeg.a;

public class a extends Exception {
	public a(String message) {
		super(message);
	}
}
