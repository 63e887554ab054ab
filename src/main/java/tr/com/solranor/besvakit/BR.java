/*
 * Integer identifiers for bindable properties, which Android data binding uses to tell a binding
 * which property changed. Each name maps to its own consecutive id, in alphabetical order after
 * _all.
 */
package tr.com.solranor.besvakit;

public class BR {
  /**
   * Id 0 is the data binding value meaning every property changed, so notifying with it refreshes
   * all bound expressions.
   */
  public static final int _all = 0;

  public static final int backgroundColor = 1;

  public static final int city = 2;

  public static final int dayColor = 3;

  public static final int errorText = 4;

  public static final int errorVisibility = 5;

  public static final int itemSize = 6;

  public static final int progress = 7;

  public static final int progressVisibility = 8;

  public static final int scrollX = 9;

  public static final int selected = 10;

  public static final int selectedByGeoLocation = 11;

  public static final int selectedPage = 12;

  public static final int showProgress = 13;

  public static final int textError = 14;

  public static final int time = 15;

  public static final int title = 16;

  public static final int viewModel = 17;

  public static final int visibility = 18;

  public static final int visibilityAnimation = 19;
}
