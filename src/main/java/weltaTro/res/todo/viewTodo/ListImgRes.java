package weltaTro.res.todo.viewTodo;

import java.io.Serializable;

public class ListImgRes implements Serializable {
    private String comment;
    private String file;
    private String file_name;
    private String format;
    private String name;
    private String photo;
    private String size;
    private String type;
    private String view_opt;
    private String id;
    public String getComment() { return comment; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getFileName() { return file_name; }
    public void setFileName(String file_name) { this.file_name = file_name; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getName() { return name; }
    public String getPhoto() { return photo; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getViewOPT() { return view_opt; }
    public void setViewOPT(String view_opt) { this.view_opt = view_opt; }
    public void setId(String id) { this.id = id; }
}
