/*
 * Declares the single method that returns the user agent string.
 */
package com.google.firebase.o;

/** Publishes the user agent: the library versions as "name/version" entries. */
public interface i {
  String a();
}
