/*
 * Data record for one folder row, itself usable as a list of Folders.
 */
package com.talterio.indian.freebrowser;

import java.util.ArrayList;

public final class Folder extends ArrayList<Folder> {
    long id;

    String label;

    String name;

    String path;

    String date;

    int count;

    long timestamp;


}
