/*
 * Holds the title text that a SpinnerAdapter row shows.
 */
package com.talterio.indian.freebrowser;

public final class SpinnerItem {
    String title;

    public SpinnerItem(String text) {
        this.title = text;
    }
}
