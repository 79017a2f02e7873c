/*
 * Converts a static field of another class to text and turns a NoClassDefFoundError into null, so
 * callers must handle a null result.
 */
package com.google.firebase.o;

/** Exposes the version string of e.c_2.f, if that class is present. */
public final class e_2 {
  /**
   * Returns the version string, or null when the class is missing.
   */
  public static String a() {
    try {
      return e.c_2.f.toString();
    } catch (NoClassDefFoundError e) {
      // The class may be missing at runtime, so return no version instead of crashing
      return null;
    }
  }
}
