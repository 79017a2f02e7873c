/*
 * Keeps one process-wide, insertion-ordered set of library versions. Adds and reads both lock the
 * set itself, and a reader gets a copy, so later adds never change a set already handed out.
 */
package com.google.firebase.o;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the library versions registered for the whole process. */
public class d_2 {
  private static d_2 b;
  private final Set<f_2> a = new LinkedHashSet<>();

  public static synchronized d_2 a() {
    if (b == null) b = new d_2();
    return b;
  }

  /** Returns a copy of the registered versions. */
  public Set<f_2> b() {
    synchronized (a) {
      return new LinkedHashSet<>(a);
    }
  }

  public void c(f_2 version) {
    synchronized (a) {
      a.add(version);
    }
  }
}
