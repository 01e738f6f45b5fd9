/*
 * Declares an empty interface; implementing it adds no constants or methods.
 */
package vrts.nbu.admin.common;

public interface ApplicationConstants {
}
