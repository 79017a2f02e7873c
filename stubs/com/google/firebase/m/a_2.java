/* Stand-in for Firebase's Provider (R8 name a_2): gives a value on request. */
package com.google.firebase.m;

public interface a_2<T> {
  T get();
}
