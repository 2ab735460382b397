/*
 * Declares a class with no fields or methods, so an instance holds nothing.
 */
package weltaTro.res.todo.listTodo;

public class ListOveRes {
}
