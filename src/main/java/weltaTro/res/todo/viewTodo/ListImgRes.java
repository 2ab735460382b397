/*
 * Describes one attached file or comment: name, file, format, size, type, a view option and more,
 * all strings, with setters for the file details. It implements Serializable, so an instance can
 * be put into an Intent or Bundle extra as it is.
 */
package weltaTro.res.todo.viewTodo;

import java.io.Serializable;

public class ListImgRes implements Serializable {
    private String comment;
    private String file;
    private String fileName;
    private String format;
    private String name;
    private String photo;
    /**
     * Kept as text, so a caller that needs a number parses it and handles a null or non-numeric
     * value itself.
     */
    private String size;
    private String type;
    private String viewOPT;
    private String id;
    public String getComment() { return comment; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getName() { return name; }
    public String getPhoto() { return photo; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getViewOPT() { return viewOPT; }
    public void setViewOPT(String viewOPT) { this.viewOPT = viewOPT; }
    public void setId(String id) { this.id = id; }
}
