// Stand-in name for Universal Image Loader's ImageLoadingListener, as called: a() when loading starts,
// b() when it fails or is cancelled, a(Bitmap) when it completes.
package com.b.a.b.f;

import android.graphics.Bitmap;

public interface a {
	void a();

	void b();

	void a(Bitmap loadedImage);
}
