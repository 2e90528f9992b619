package com.belnevia.widget.poster;

import java.io.Serializable;

/**
 * One poster of a carousel as the server lists it: the image to show and the link a tap opens.
 */
public class Poster implements Serializable {

    private String fileUrl;
    private String url;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUrl() {
        return url;
    }
}
