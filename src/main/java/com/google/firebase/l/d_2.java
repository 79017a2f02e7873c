/*
 * Declares the query that maps an SDK name to which of the four kinds of heartbeat is due.
 */
package com.google.firebase.l;

/** Tells which heartbeats are due for an SDK. */
public interface d_2 {
  a_2 a(String sdkApi);

  /** The heartbeats that are due: none, the SDK's, the global one, or both. */
  enum a_2 {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
