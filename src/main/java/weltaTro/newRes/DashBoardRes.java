/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package weltaTro.newRes;

public class DashBoardRes {
}
