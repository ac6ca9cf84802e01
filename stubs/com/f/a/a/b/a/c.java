package com.f.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * a memory cache. */
public final class c extends WeakMemoryCache {
}
