package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * ImageScaleType. */
public final class d {
    public static final ImageScaleType c = ImageScaleType.IN_SAMPLE_POWER_OF_2;
}
