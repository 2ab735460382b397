package bannerSlider;

/**
 * One page of a banner: the image (address or path) it shows.
 */
public class BannerItemBean {

    private final Object image;

    public BannerItemBean(Object image) {
        this.image = image;
    }

    public Object getImage() {
        return image;
    }
}
