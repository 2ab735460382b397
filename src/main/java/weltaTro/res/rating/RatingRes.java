/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package weltaTro.res.rating;

public class RatingRes {
}
