package db;

public class SaveGreetings {
    private String greeting_date;
    private String greeting_header;
    private String greeting_image;
    private String greeting_image_lower;
    private String greeting_id;
    public String getGreetingDate() { return greeting_date; }
    public void setGreetingDate(String greeting_date) { this.greeting_date = greeting_date; }
    public String getGreetingHeader() { return greeting_header; }
    public void setGreetingHeader(String greeting_header) { this.greeting_header = greeting_header; }
    public String getGreetingImage() { return greeting_image; }
    public void setGreetingImage(String greeting_image) { this.greeting_image = greeting_image; }
    public String getGreetingImageLower() { return greeting_image_lower; }
    public void setGreetingImageLower(String greeting_image_lower) { this.greeting_image_lower = greeting_image_lower; }
    public void setGreetingId(String greeting_id) { this.greeting_id = greeting_id; }
}
