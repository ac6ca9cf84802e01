/*
 * Mutable record for one listed file; the rename code rewrites name and path in place, and the
 * constructor takes kind before path.
 */
package com.talterio.indian.freebrowser;

public final class FileItem {
    public String name, path, kind, info;

    public FileItem(String name, String kind, String path, String info) {
        this.name = name;
        this.kind = kind;
        this.path = path;
        this.info = info;
    }
}
