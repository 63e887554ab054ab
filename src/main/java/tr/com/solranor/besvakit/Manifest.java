/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package tr.com.solranor.besvakit;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "tr.com.solranor.besvakit.permission.C2D_MESSAGE";
  }
}
