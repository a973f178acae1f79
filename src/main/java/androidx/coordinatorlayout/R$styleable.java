/*
 * Holds attribute identifier arrays with index constants giving each attribute's position within
 * its array.
 */
package androidx.coordinatorlayout;

public final class R$styleable {

  public static final int b = 0;
  public static final int c = 1;
  public static final int[] a = {2130969100, 2130969515};

  public static final int e = 0;
  public static final int f = 1;
  public static final int g = 2;
  public static final int h = 3;
  public static final int i = 4;
  public static final int j = 5;
  public static final int k = 6;
  /**
   * Fields e through k are positions 0 to 6 in this array.
   */
  public static final int[] d = {16842931, 2130969114, 2130969115, 2130969116, 2130969161, 2130969173, 2130969174};

  public R$styleable() {
  }
}
