/*
 * Builds a space-separated list of name/version pairs. The pairs from the injected set are joined
 * once at construction and kept in a, while the pairs held by b are joined again on every call to
 * a().
 */
package com.google.firebase.o;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i {
  private final String a;
  private final d_2 b;

  c_2(Set<f_2> versions, d_2 source) {
    this.a = d(versions);
    this.b = source;
  }

  public static com.google.firebase.components.d_2<i> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(i.class);
    builder.b(n.h(f_2.class));
    builder.e(container -> new c_2(container.d(f_2.class), d_2.a()));
    return builder.c();
  }

  // Joins the entries as "name/version", separated by spaces
  private static String d(Set<f_2> versions) {
    StringBuilder version = new StringBuilder();
    for (Iterator<f_2> libIterator = versions.iterator(); libIterator.hasNext(); ) {
      f_2 lib = libIterator.next();
      version.append(lib.b()).append('/').append(lib.c());
      if (libIterator.hasNext()) version.append(' ');
    }
    return version.toString();
  }

  @Override
  public String a() {
    // With an empty second set the result is just a; otherwise, for example with a = "x/1" and b
    // holding y/2, it returns "x/1 y/2".
    if (b.b().isEmpty()) return a;
    return a + ' ' + d(b.b());
  }
}
