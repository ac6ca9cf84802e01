package com.f.a.c;

import com.nostra13.universalimageloader.utils.L;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * its log. */
public final class c {
    /** warning */
    public static void c(String message) {
        L.w(message);
    }
}
