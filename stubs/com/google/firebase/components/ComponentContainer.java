/* Stand-in for Firebase's ComponentContainer, handed to factories by the Firebase runtime. */
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
  /** One instance of type. */
  <T> T a(Class<T> type);

  /** All the members of the set of type. */
  <T> Set<T> d(Class<T> type);
}
