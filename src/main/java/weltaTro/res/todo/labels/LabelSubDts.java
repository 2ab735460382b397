/*
 * Holds one sub-entry of a label, which is just its title string.
 */
package weltaTro.res.todo.labels;

public class LabelSubDts {
    private String title;
    public String getTitle() { return title; }
}
