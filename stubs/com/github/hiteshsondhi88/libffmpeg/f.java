// Stand-in for FFmpeg-Android-Java's ExecuteBinaryResponseHandler (the library is not served as a jar):
// a(String) for each line ffmpeg prints, a() on success, b() on failure, c() at the start, d() at the end.
package com.github.hiteshsondhi88.libffmpeg;

public class f {
	/** onProgress */
	public void a(String message) {
	}

	/** onSuccess */
	public void a() {
	}

	/** onFailure */
	public void b() {
	}

	/** onStart */
	public void c() {
	}

	/** onFinish */
	public void d() {
	}
}
