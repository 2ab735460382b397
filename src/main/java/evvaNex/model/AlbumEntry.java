package evvaNex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumEntry implements Serializable {
    /** Album id. */
    public final int id;
    /** Album name. */
    public final String name;
    /** Cover image. */
    public ImageEntry coverImage;
    /** Photos in the album. */
    public final ArrayList<ImageEntry> imageList = new ArrayList<>();

    /**
     * Initialize an album.
     *
     * @param id album id
     * @param name album name
     */
    public AlbumEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Add a photo to the album.
     *
     * @param entry the photo
     */
    public void addPhoto(ImageEntry entry) {
        // The list keeps insertion order until sortImagesByTimeDesc runs, and the cover is not
        // updated here.
        imageList.add(entry);
    }

    /**
     * Needs at least one image, because get(0) throws on an empty list.
     */
    public void sortImagesByTimeDesc() {
        Collections.sort(imageList, new Comparator<ImageEntry>() {
            @Override
            public int compare(ImageEntry o1, ImageEntry o2) {
                // A larger dateAdded comes first, so the newest image becomes the cover.
                return (int) (o2.dateAdded - o1.dateAdded);
            }
        });

        coverImage = imageList.get(0);
    }
}
