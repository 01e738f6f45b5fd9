package vrts.common.utilities;

/**
 * Supplies the names of the objects an operation works on.
 */
public interface ObjectNameProvider {

    int getCount();

    String getNameAt(int index);
}
