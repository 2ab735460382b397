/*
 * Declares a type with no fields or methods, so its instances hold no data.
 */
package weltaTro.res.annocument.emp_wisse;

public class EmpWiseRes {
}
