/*
 * Plain holder of one greeting's String values with setters and getters and no logic. The date is
 * kept as text, so nothing here parses, formats or orders it, and unset values read as null.
 */
package db;

public class SaveGreetings {
    private String greetingDate;
    private String greetingHeader;
    private String greetingImage;
    /**
     * greetingImageLower is a field apart from greetingImage, so each has to be set on its own.
     */
    private String greetingImageLower;
    private String greetingId;
    public String getGreetingDate() { return greetingDate; }
    public void setGreetingDate(String greetingDate) { this.greetingDate = greetingDate; }
    public String getGreetingHeader() { return greetingHeader; }
    public void setGreetingHeader(String greetingHeader) { this.greetingHeader = greetingHeader; }
    public String getGreetingImage() { return greetingImage; }
    public void setGreetingImage(String greetingImage) { this.greetingImage = greetingImage; }
    public String getGreetingImageLower() { return greetingImageLower; }
    public void setGreetingImageLower(String greetingImageLower) { this.greetingImageLower = greetingImageLower; }
    public void setGreetingId(String greetingId) { this.greetingId = greetingId; }
}
