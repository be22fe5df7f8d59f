// Stand-in for FFmpeg-Android-Java's LoadBinaryResponseHandler (the library is not served as a jar):
// a() when no ffmpeg binary can be used, b() when one can.
package com.github.hiteshsondhi88.libffmpeg;

public class g {
	/** onFailure */
	public void a() {
	}

	/** onSuccess */
	public void b() {
	}
}
