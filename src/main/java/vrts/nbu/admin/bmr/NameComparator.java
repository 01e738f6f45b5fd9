package vrts.nbu.admin.bmr;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Implementation of Comparator interface used for sorting objects by
 * calling getName() method on objects.
 */
class NameComparator implements Comparator {

	/**
	 * Implementation of Comparator.compare(). This method calls
	 * method "getName()" on objects passed in and compares the two
	 * objects using their names. If that fails, toString() is used.
	 *
	 * @param obj1	first object
	 * @param obj2	second object
	 *
	 * @return	negative if obj1 is less than obj2,
	 *	0 if obj1 is equal to obj2,
	 *	positive if obj1 is greater than obj2
	 */
	public int compare(Object obj1, Object obj2) {

		Method method1 = null;
		Method method2 = null;
		String str1 = null;
		String str2 = null;

		// Both names are fetched through a public no-argument getName(). Any failure, including a
		// non-String result, falls back to toString() for both objects, so a name is never
		// compared with a toString() value.
		try {

			method1 = obj1.getClass().getMethod("getName", 
						(Class []) null);
			str1 = (String) method1.invoke(obj1, (Object[]) null); 

			method2 = obj2.getClass().getMethod("getName", 
						(Class []) null);
			str2 = (String) method2.invoke(obj2, (Object []) null); 

		} catch (Exception e) {

			str1 = obj1.toString();
			str2 = obj2.toString();
		}

		// Ordering is case-sensitive String order. A null name or a null object ends in a
		// NullPointerException here or in the fallback.
		return str1.compareTo(str2);
	}
}
