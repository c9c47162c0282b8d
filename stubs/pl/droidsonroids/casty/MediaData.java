/*
 * Stand-in for the Casty library's media description (see Casty): what RadiosFragment hands the
 * cast player.
 */
package pl.droidsonroids.casty;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder fills one MediaData through chained setters, and build() returns that same object, so
 * any setter called afterwards still changes it.
 */
public class MediaData {
    final String url;
    int streamType;
    String contentType;
    int mediaType;
    String title;
    final List<String> photoUrls = new ArrayList<>();

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {
        private final MediaData mediaData;

        public Builder(String url) {
            mediaData = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            mediaData.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaData.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            mediaData.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            mediaData.title = title;
            return this;
        }

        public Builder addPhotoUrl(String photoUrl) {
            mediaData.photoUrls.add(photoUrl);
            return this;
        }

        public MediaData build() {
            return mediaData;
        }
    }
}
