package com.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * ImageLoaderConfiguration and its Builder. */
public final class e_2 {
    final ImageLoaderConfiguration config;

    e_2(ImageLoaderConfiguration config) {
        this.config = config;
    }

    public static final class a_2 {
        private final Context context;
        /** memory cache size */
        public int b;
        public MemoryCache c;
        /** default display options */
        public c_2 d;

        public a_2(Context context) {
            this.context = context;
        }

        /** build */
        public e_2 a() {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
            if (b != 0) {
                builder.memoryCacheSize(b);
            }
            if (c != null) {
                builder.memoryCache(c);
            }
            if (d != null) {
                builder.defaultDisplayImageOptions(d.options);
            }
            return new e_2(builder.build());
        }
    }
}
