package com.evladex.ekerala.models.media;

import com.evladex.ekerala.models.response.common.MediaItem;

import java.io.Serializable;
import java.util.List;

/**
 * The media handed to the gallery under "value": mediaList for images and videos (point 1),
 * pdfList for PDFs (point 2).
 */
public class MediaData implements Serializable {

    private List<MediaItem> mediaList;
    private List<MediaItem> pdfList;

    public List<MediaItem> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaItem> mediaList) {
        this.mediaList = mediaList;
    }

    public List<MediaItem> getPdfList() {
        return pdfList;
    }

    public void setPdfList(List<MediaItem> pdfList) {
        this.pdfList = pdfList;
    }
}
