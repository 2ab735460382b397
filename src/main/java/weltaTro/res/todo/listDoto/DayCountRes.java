/*
 * Pairs a day with its count, both kept as strings.
 */
package weltaTro.res.todo.listDoto;

public class DayCountRes {
    private String count;
    private String day;
    public String getCount() { return count; }
    public String getDay() { return day; }
}
