/* Stand-in for kotlin.KotlinVersion under R8's names (e.c_2.f): hands on kotlin-stdlib's current version. */
package e;

import kotlin.KotlinVersion;

public final class c_2 {
  public static final KotlinVersion f = KotlinVersion.CURRENT;
}
