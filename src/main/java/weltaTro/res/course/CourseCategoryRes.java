/*
 * Declares a type with no fields or methods, so its instances hold no data.
 */
package weltaTro.res.course;

public class CourseCategoryRes {
}
