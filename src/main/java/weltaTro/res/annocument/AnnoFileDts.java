/*
 * Describes a file by its filename, title and type, all strings read through getters.
 */
package weltaTro.res.annocument;

public class AnnoFileDts {
    private String filename;
    private String title;
    private String type;
    public String getFilename() { return filename; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
