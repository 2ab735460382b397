package weltaTro.res.todo.listTodo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields by their serialized names. parttodolist stays null when the response has
 * no such key.
 */
public class ListNameTodoRes {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("parttodolist")
    @Expose
    private List<ListTodoDts> parttodolist = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListTodoDts> getParttodolist() {
        return parttodolist;
    }

    public void setParttodolist(List<ListTodoDts> parttodolist) {
        this.parttodolist = parttodolist;
    }
}
