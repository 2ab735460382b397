/*
 * Describes one file attached to a chat entry. format and size can be written but have no getter,
 * so only file, type and id can be read back in this code.
 */
package weltaTro.community;

public class OnFileViewRes {
    private String file;
    private String type;
    private String format;
    private String id;
    private String size;
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setFormat(String format) { this.format = format; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setSize(String size) { this.size = size; }
}
