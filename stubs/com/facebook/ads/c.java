package com.facebook.ads;

/** Ad stand-in under a shrunk name: only a field type of AdHelper, never filled. */
public final class c {
}
