/*
 * Holds two integer resource identifiers for dimension values as constants.
 */
package androidx.browser;

public final class R$dimen {

  public static final int a = 2131165276;
  public static final int b = 2131165277;

  public R$dimen() {
  }
}
