/* Stand-in for Firebase's Lazy provider (R8 name s): gets its value from another provider once. */
package com.google.firebase.components;

import com.google.firebase.m.a_2;

public class s<T> implements a_2<T> {
  private a_2<T> a;
  private T b;

  public s(a_2<T> provider) {
    this.a = provider;
  }

  @Override
  public synchronized T get() {
    if (a != null) {
      b = a.get();
      a = null;
    }
    return b;
  }
}
