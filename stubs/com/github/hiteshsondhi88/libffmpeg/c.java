// Stand-in for FFmpeg-Android-Java's FFmpeg (the library is not served as a jar and ships a native binary):
// it runs an "ffmpeg" program found on the PATH instead, one command at a time, and reports on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class c {
	private static c instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String binary;
	private volatile boolean running;

	private c() {
	}

	/** getInstance */
	public static synchronized c a(Context context) {
		if (instance == null)
			instance = new c();
		return instance;
	}

	/** loadBinary: finds ffmpeg on the PATH */
	public void a(final g handler) throws com.github.hiteshsondhi88.libffmpeg.a.b {
		String path = System.getenv("PATH");
		binary = null;
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				File candidate = new File(dir, "ffmpeg");
				if (candidate.canExecute()) {
					binary = candidate.getAbsolutePath();
					break;
				}
			}
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (binary != null)
					handler.b();
				else
					handler.a();
			}
		});
	}

	/** execute: the command is ffmpeg's arguments, separated by spaces */
	public void a(final String command, final f handler) throws com.github.hiteshsondhi88.libffmpeg.a.a {
		if (running)
			throw new com.github.hiteshsondhi88.libffmpeg.a.a("FFmpeg command is already running");
		running = true;
		post(new Runnable() {
			@Override
			public void run() {
				handler.c();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					if (binary != null) {
						List<String> args = new ArrayList<String>();
						args.add(binary);
						for (String arg : command.trim().split(" +"))
							args.add(arg);
						Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
						BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
						String line;
						while ((line = reader.readLine()) != null) {
							final String message = line;
							post(new Runnable() {
								@Override
								public void run() {
									handler.a(message);
								}
							});
						}
						ok = process.waitFor() == 0;
					}
				} catch (Exception e) {
					ok = false;
				}
				final boolean success = ok;
				running = false;
				post(new Runnable() {
					@Override
					public void run() {
						if (success)
							handler.a();
						else
							handler.b();
						handler.d();
					}
				});
			}
		}).start();
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
