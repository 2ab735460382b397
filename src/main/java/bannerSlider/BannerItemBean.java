package bannerSlider;

/**
 * One page of a banner: the image (address or path) it shows, and the title, short description
 * and date an announcement banner shows over it (none for a plain image).
 */
public class BannerItemBean {

    private final Object image;
    private String title, shortDes, date;

    public BannerItemBean(Object image) {
        this.image = image;
    }

    public BannerItemBean(Object image, String title, String shortDes, String date) {
        this(image);
        this.title = title;
        this.shortDes = shortDes;
        this.date = date;
    }

    public Object getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDes() {
        return shortDes;
    }

    public String getDate() {
        return date;
    }
}
