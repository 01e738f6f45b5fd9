package vrts.nbu.admin.bmr.db;

/**
 * A value read from an element of BMR XML. The row classes copy element text straight into their
 * fields through XmlParser; two of them still declare an unused local of this type.
 */
public class XmlValueHolder {
}
