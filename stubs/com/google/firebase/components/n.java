/* Stand-in for Firebase's component Dependency (R8 name n): a required instance or a set of a type. */
package com.google.firebase.components;

public final class n {
  final Class<?> a;
  final boolean b;

  private n(Class<?> type, boolean set) {
    this.a = type;
    this.b = set;
  }

  /** A required dependency on one instance of type. */
  public static n g(Class<?> type) {
    return new n(type, false);
  }

  /** A dependency on the set of all type members. */
  public static n h(Class<?> type) {
    return new n(type, true);
  }
}
