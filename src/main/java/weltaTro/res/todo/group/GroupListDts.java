/*
 * Holds one group entry of a JSON list response. Gson fills it through the @SerializedName keys,
 * and callers read it back through plain getters and setters. Every value is kept as a String,
 * counts included, so code that compares or adds counts must parse them first. Gson leaves a field
 * null when its key is absent, so that parsing must also handle null.
 */
package weltaTro.res.todo.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupListDts {

    @SerializedName("todocount")
    @Expose
    private String todocount;
    /**
     * selectInvitePos has no annotations, so Gson maps it by its field name, and a Gson built with
     * excludeFieldsWithoutExpose skips it; the annotations that follow on this same line belong to
     * id.
     */
    private String selectInvitePos;    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("maxcount")
    @Expose
    private String maxcount;
    @SerializedName("usedcount")
    @Expose
    private String usedcount;
    @SerializedName("groupicon")
    @Expose
    private String groupicon;
    @SerializedName("permission")
    @Expose
    private String permission;

    @SerializedName("unreadtodocount")
    @Expose
    private String unreadtodocount;

    public  String  getId(){
return id;}

    public  void  setId(String id){
        this.id=id; }

    public  String  getTitle(){
        return title;}

    public  void  setTitle(String title){
        this.title=title; }

    public  String  getMaxcount(){
        return maxcount;}

    public  void  setMaxcount(String maxcount){
        this.maxcount=maxcount; }

    public  String  getUsedcount(){
        return usedcount;}

    public  void  setUsedcount(String usedcount){
        this.usedcount=usedcount; }

    public  String  getGroupicon(){
        return groupicon;}

    public  void  setGroupicon(String groupicon){
        this.groupicon=groupicon; }

    public  String  getPermission(){
        return permission;}

    public  void  setPermission(String permission){
        this.permission=permission; }

    public  String  getTodocount(){
        return todocount;}

    public  void  setTodocount(String todocount){
        this.todocount=todocount; }

    public  String  getSelectInvitePos(){
        return selectInvitePos;}

    public  void  setSelectInvitePos(String selectInvitePos){
        this.selectInvitePos=selectInvitePos; }

    public  String  getUnreadtodocount(){
        return unreadtodocount;}

    public  void  setUnreadtodocount(String unreadtodocount){
        this.unreadtodocount=unreadtodocount; }
}
