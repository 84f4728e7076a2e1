/*
 * Groups ImageViews under integer keys: push tags a view with its key and appends it to that key's
 * queue, and pop removes the queue and returns the views still tagged with that key.
 */
package com.garvotro.epg.utils;

import android.util.SparseArray;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public final class ImageViewQueue {

    private final SparseArray<Queue<ImageView>> mMap;

    public ImageViewQueue() {
        mMap = new SparseArray<>();
    }

    public synchronized Set<ImageView> pop(int key) {
        Set<ImageView> imageViews = new HashSet<>();
        Queue<ImageView> imageViewQueue = mMap.get(key);
        if (imageViewQueue != null) {
            for (ImageView imageView : imageViewQueue) {
                // A view later pushed under another key carries the new tag, so it is skipped
                // here.
                if (imageView.getTag() != null && imageView.getTag().equals(key)) {
                    imageViews.add(imageView);
                }
            }
            mMap.remove(key);
        }
        return imageViews;
    }

    public synchronized void push(int key, ImageView imageView) {
        Queue<ImageView> imageViewQueue = mMap.get(key);
        if (imageViewQueue == null) {
            imageViewQueue = new LinkedList<>();
            mMap.put(key, imageViewQueue);
        }
        imageView.setTag(key);
        imageViewQueue.add(imageView);
    }

}
