/*
 * Declares an empty package-private class with no members or behavior.
 */
package vrts.nbu.admin.amtr2;

class Stub
{

}
