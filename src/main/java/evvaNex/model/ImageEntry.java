package evvaNex.model;

import java.io.Serializable;

/**
 * One picked image: its file path and when it was added (seconds since the epoch).
 */
public class ImageEntry implements Serializable {
    /** File path of the image. */
    public final String path;
    /** Time the image was added, in seconds. */
    public final long dateAdded;

    public ImageEntry(String path, long dateAdded) {
        this.path = path;
        this.dateAdded = dateAdded;
    }
}
