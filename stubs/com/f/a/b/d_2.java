package com.f.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * ImageLoader. */
public final class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance */
    public static d_2 a() {
        return instance;
    }

    /** init */
    public void a(e_2 config) {
        ImageLoader.getInstance().init(config.config);
    }

    /** displayImage */
    public void a(String uri, com.f.a.b.e.b imageAware, c_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageAware, options == null ? null : options.options, listener);
    }
}
