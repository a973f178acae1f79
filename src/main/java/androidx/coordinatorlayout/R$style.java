/*
 * Holds one integer resource identifier for a style as a constant.
 */
package androidx.coordinatorlayout;

public final class R$style {

  public static final int a = 2131952451;

  public R$style() {
  }
}
