/*
 * Declares an empty public class with no fields or methods.
 */
package vrts.nbu.admin;

public class LocalizedParamName {
}
