/*
 * Offers two ways to get a builder result carrying an f_2 name/version pair. In one the version is
 * fixed at call time; in the other it is computed by a caller-supplied a_2 from the Context the
 * container provides.
 */
package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.n;

/** Provides registrations of libraries with their versions */
public class h {
  /**
   * Creates a Component which provides the given library name and version.
   *
   * @param libraryName library name to be provided as the key
   * @param version number to be provided as the value
   * @return Component holding the library version model
   */
  public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
    // The f_2 value is created here, when this method is called, so the version string is fixed
    // before any container exists.
    return com.google.firebase.components.d_2.g(f_2.a(libraryName, version), f_2.class);
  }

  /**
   * Registers a library version that is read from the context of the application.
   *
   * @param libraryName to be used as the key
   * @param extractor object reading the version out of the context
   * @return Component which provides the library version model
   */
  public static com.google.firebase.components.d_2<?> b(String libraryName, a_2<Context> extractor) {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.h(f_2.class);
    builder.b(n.g(Context.class));
    // The extractor is called inside the lambda, when the lambda runs and not when b() runs, and
    // it receives the Context declared as a dependency just above.
    builder.e(container -> f_2.a(libraryName, extractor.a(container.a(Context.class))));
    return builder.c();
  }

  /**
   * Reads a version out of a context object.
   *
   * @param <T> type of the context to extract the version from
   */
  public interface a_2<T> {
    String a(T ctx);
  }
}
