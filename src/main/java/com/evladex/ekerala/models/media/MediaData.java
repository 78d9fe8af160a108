package com.evladex.ekerala.models.media;

import com.evladex.ekerala.models.response.common.MediaItem;

import java.io.Serializable;
import java.util.List;

/**
 * The media handed to the gallery under "value": image_count for images and videos (point 1),
 * image_count_two for PDFs (point 2).
 */
public class MediaData implements Serializable {

    private List<MediaItem> image_count;
    private List<MediaItem> image_count_two;

    public List<MediaItem> getImage_count() {
        return image_count;
    }

    public void setImage_count(List<MediaItem> image_count) {
        this.image_count = image_count;
    }

    public List<MediaItem> getImage_count_two() {
        return image_count_two;
    }

    public void setImage_count_two(List<MediaItem> image_count_two) {
        this.image_count_two = image_count_two;
    }
}
