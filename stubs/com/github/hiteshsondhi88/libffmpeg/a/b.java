// Stand-in for FFmpeg-Android-Java's FFmpegNotSupportedException (the library is not served as a jar).
package com.github.hiteshsondhi88.libffmpeg.a;

public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
