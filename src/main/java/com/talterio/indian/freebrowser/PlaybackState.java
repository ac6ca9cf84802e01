/*
 * Plain holder for playback details; index and offset start at zero.
 */
package com.talterio.indian.freebrowser;

public final class PlaybackState {
    public String title;
    private int state = 0;
    public int index = 0;
    public int offset = 0;
    public String path;
}
