/*
 * Replacement for the TakePhoto library's TImage (com.jph.takephoto.model): a picked image file.
 * Nothing is compressed by this replacement, so the compress path is the original file's path.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    private TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public static TImage of(String path) {
        return new TImage(path, path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
