/*
 * An empty class with no fields or methods; instances hold no data.
 */
package weltaTro.res.filter;

public class ListFilterRes {
}
