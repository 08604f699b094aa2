/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.ArrayList;
import java.util.List;
import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.MediaCollectionPage;

public class MediaListBaseImpl<M extends Media> extends MediaListBase<M> {
    private final List<M> items = new ArrayList<>();

    public MediaListBaseImpl(Media.Type type) {
        super(type);
    }

    public List<M> getItems() {
        return items;
    }

    public static <M> MediaCollectionPage<M> toPage(MediaListBase<M> list) {
        return new MediaCollectionPage<>();
    }

    public static MediaCollectionPage<?> toMediaCollectionPage(MediaListBaseImpl<?> list) {
        return new MediaCollectionPage<>();
    }
}
