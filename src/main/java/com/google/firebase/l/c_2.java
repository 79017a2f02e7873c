/*
 * Combines two boolean checks made at one shared current time into one of four d_2.a_2 values. One
 * check is for a given SDK name and the other is not tied to any name. The object asked is built
 * from a Context through e_2.a, and b() returns a builder result whose factory lambda takes that
 * Context from its container.
 */
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.s;

public class c_2 implements d_2 {
  private com.google.firebase.m.a_2<e_2> a;

  /**
   * Used by the component factory registered in {@link #b()}.
   *
   * @param context Application context passed on to the stored data
   */
  private c_2(Context context) {
    this(new s<>(() -> e_2.a(context)));
  }

  c_2(com.google.firebase.m.a_2<e_2> provider) {
    this.a = provider;
  }

  public static com.google.firebase.components.d_2<d_2> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(d_2.class);
    builder.b(n.g(Context.class));
    builder.e(container -> new c_2(container.a(Context.class)));
    return builder.c();
  }

  @Override
  public d_2.a_2 a(String sdkApi) {
    long now = System.currentTimeMillis();
    boolean sdkResult = a.get().c(sdkApi, now);
    boolean globalResult = a.get().b(now);
    // Example: sdk true and global false skips COMBINED and GLOBAL and returns SDK, while both
    // false falls through to NONE.
    if (sdkResult && globalResult) return d_2.a_2.COMBINED;
    if (globalResult) return d_2.a_2.GLOBAL;
    if (sdkResult) return d_2.a_2.SDK;
    return d_2.a_2.NONE;
  }
}
