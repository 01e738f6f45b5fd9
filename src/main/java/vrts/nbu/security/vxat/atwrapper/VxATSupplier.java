package vrts.nbu.security.vxat.atwrapper;

/**
 * Singleton object for creating VxAT objects.<br>
 * <p>
 * This supplier has the awkward requirement that it not rely
 * on other VxAT classes.  VxAT objects can only be created after
 * their's been a sucessful check (by this class) that
 * VxAT jars are in the classpath.
 * <p>
 * 
 */
public class VxATSupplier {

  private static final String VxATClassName = "vrts.vss.sdk.at.lib.core.Authenticator";

  private VxATSupplier() {
  }

  /**
   * Indicates whether a) the VxAT jar
   * is available on the classpath, and
   * b) the native libs for VxAT are available
   *
   * @return  Indicates availability of VxAT
   */
  public static boolean isVxATAvailable() {
    try {
      // Loading the class by name means a missing jar shows up as ClassNotFoundException here, not
      // as a failure when this class loads.
      Class.forName(VxATClassName);
      // call this method for VxAT to try and initialize the native libs.
      // if you get an "unexpected link error", then you need
      // to add the directory containing the native libs to your JVM path.
      VxATObjectImpl.getInstance(); 
      return true;
    } catch (ClassNotFoundException e) {
      System.out.println("Could not find AtWrapper.jar");
      return false;
    } catch (UnsatisfiedLinkError e) {
      System.out.println("Could not locate Symantec Product Authentication native client libraries.");
      return false;
    } catch (LinkageError e) {
      System.out.println("Unexpected Link Error: " + e);
      return false;
    }
    
    
  }

  /**
   * Retrieve the VxAT Object.
   *
   * @return the vxat object, or null if it can't be obtained.
   */
  public static VxATObject getVxATObject() {
    if (isVxATAvailable()) {
      // May still be null when init failed with a VRTSAtException, because getInstance catches it.
      return VxATObjectImpl.getInstance();
    } else {
      return null;
    }
  }
}
