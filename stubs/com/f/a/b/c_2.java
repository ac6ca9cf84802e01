package com.f.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * DisplayImageOptions and its Builder. */
public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class a_2 {
        /** image shown while loading */
        public int b;
        /** reset the view before loading */
        public boolean g;
        /** cache in memory */
        public boolean h;
        /** cache on disk */
        public boolean i;
        public ImageScaleType j = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        /** delay before loading, ms */
        public int l;
        /** post-processor */
        public com.f.a.b.g.a_2 p;
        public BitmapDisplayer q;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        /** bitmapConfig */
        public c_2.a_2 a(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        /** build */
        public c_2 a() {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(b).resetViewBeforeLoading(g).cacheInMemory(h).cacheOnDisk(i)
                    .imageScaleType(j).delayBeforeLoading(l).postProcessor(p).bitmapConfig(config);
            if (q != null) {
                builder.displayer(q);
            }
            return new c_2(builder.build());
        }
    }
}
