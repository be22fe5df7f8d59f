/*
 * On its own thread, asks FileDownloader for a file size over the host's Bluetooth link for the
 * car's serial, then downloads that many bytes when the size is neither -1 nor 0.
 */
package com.bralatix.MyCars;

import com.bralatix.MyCars.password.FileDownloader;

final class PasswordVerifyThread extends Thread {
	private CarConnectionActivity host;

	PasswordVerifyThread(CarConnectionActivity host) {
		this.host = host;
	}

	@Override
	public void run() {

		FileDownloader downloader = new FileDownloader(
										host.bluetoothLink,
										host.car.getSn()
										);
		int fileSize = downloader.queryFileSize();

		// Makes three queries at most in all: retry 3 and 2 each query again while the result is
		// -1, and retry 1 ends the loop.
		for (int retry = 3; fileSize == -1 && retry > 1; retry--) {
			fileSize = downloader.queryFileSize();
		}

		if (fileSize != -1 && fileSize != 0)
			downloader.downloadToStorage(fileSize);
	}
}
