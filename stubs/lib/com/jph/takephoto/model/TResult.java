/*
 * Replacement for the TakePhoto library's TResult (com.jph.takephoto.model): the outcome of a
 * pick, holding the picked image (null when nothing was picked).
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
