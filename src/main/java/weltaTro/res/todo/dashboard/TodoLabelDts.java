/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package weltaTro.res.todo.dashboard;

public class TodoLabelDts {
}
