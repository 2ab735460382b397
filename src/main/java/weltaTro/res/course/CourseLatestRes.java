/*
 * An empty class with no fields or methods, so instances hold no data.
 */
package weltaTro.res.course;

public class CourseLatestRes {
}
