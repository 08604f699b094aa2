/*
 * Keeps one shared Gson instance, set up with instance creators for the editorial, image and
 * review media types. All JSON reading and writing passes through its synchronized fromJson and
 * toJson methods.
 */
package com.here.android.mpa.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

final class JsonHelper {

    // Gson gets explicit instance creators for the media page and list types

    private Gson gson;

    /**
     * Created lazily on the first getInstance call; since the method itself is synchronized, the
     * inner locked check runs while that lock is already held.
     */
    private static volatile JsonHelper instance = null;

    public static synchronized JsonHelper getInstance() {
        if (instance == null) {
            synchronized (JsonHelper.class) {
                if (instance == null) {
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each creator returns a fresh object from its type's no-arg constructor, so Gson fills fields
     * into an object that already carries the state that constructor sets; for example,
     * ReviewMediaPage and ReviewMediaList start with Media.Type.REVIEW.
     */
    private JsonHelper() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DefaultEditorialMediaSearch.class, new EditorialPageCreator());
        builder.registerTypeAdapter(DefaultImageMediaSearch.class, new ImagePageCreator());
        builder.registerTypeAdapter(ReviewMediaPage.class, new ReviewPageCreator());

        // Type names and creator names do not match one to one here; what counts is that each
        // registered creator returns the class it is registered for.
        builder.registerTypeAdapter(EditorialMediaSearch.class, new SuggestItemCreator());
        builder.registerTypeAdapter(ImageMediaSearch.class, new MediaItemCreator());
        builder.registerTypeAdapter(ReviewMediaList.class,
                new ReviewListCreator());

        gson = builder.create();
    }

    /**
     * Synchronized on the singleton, so concurrent parses from worker threads run one at a time.
     */
    public synchronized <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public synchronized String toJson(Object object) {
        return gson.toJson(object);
    }

    static class EditorialPageCreator implements InstanceCreator<DefaultEditorialMediaSearch> {
        @Override
        public DefaultEditorialMediaSearch createInstance(Type type) {
            return new DefaultEditorialMediaSearch();
        }
    }

    static class ImagePageCreator implements InstanceCreator<DefaultImageMediaSearch> {
        @Override
        public DefaultImageMediaSearch createInstance(Type type) {
            return new DefaultImageMediaSearch();
        }
    }

    static class ReviewPageCreator implements InstanceCreator<ReviewMediaPage> {
        @Override
        public ReviewMediaPage createInstance(Type type) {
            return new ReviewMediaPage();
        }
    }

    static class SuggestItemCreator implements InstanceCreator<EditorialMediaSearch> {
        @Override
        public EditorialMediaSearch createInstance(Type type) {
            return new EditorialMediaSearch();
        }
    }

    static class MediaItemCreator implements InstanceCreator<ImageMediaSearch> {
        @Override
        public ImageMediaSearch createInstance(Type type) {
            return new ImageMediaSearch();
        }
    }

    static class ReviewListCreator implements InstanceCreator<ReviewMediaList> {
        @Override
        public ReviewMediaList createInstance(Type type) {
            return new ReviewMediaList();
        }
    }

}
