/* Stand-in for Firebase's Component (R8 name d_2): the type it provides, its dependencies and its factory. */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class d_2<T> {
  final Class<T> a;
  final boolean b;
  final List<n> c;
  final ComponentFactory<T> d;

  private d_2(Class<T> type, boolean set, List<n> dependencies, ComponentFactory<T> factory) {
    this.a = type;
    this.b = set;
    this.c = dependencies;
    this.d = factory;
  }

  /** Builds a component that provides one instance of type. */
  public static <T> b_2<T> a(Class<T> type) {
    return new b_2<>(type, false);
  }

  /** Builds a component that adds a member to the set of type. */
  public static <T> b_2<T> h(Class<T> type) {
    return new b_2<>(type, true);
  }

  /** A component that adds value to the set of type. */
  public static <T> d_2<T> g(T value, Class<T> type) {
    return h(type).e(container -> value).c();
  }

  /** Makes the provided instance from what container gives. */
  public T create(ComponentContainer container) {
    return d.create(container);
  }

  public static final class b_2<T> {
    private final Class<T> a;
    private final boolean b;
    private final List<n> c = new ArrayList<>();
    private ComponentFactory<T> d;

    private b_2(Class<T> type, boolean set) {
      this.a = type;
      this.b = set;
    }

    public b_2<T> b(n dependency) {
      c.add(dependency);
      return this;
    }

    public b_2<T> e(ComponentFactory<T> factory) {
      this.d = factory;
      return this;
    }

    public d_2<T> c() {
      // A missing factory is not caught here, unlike Firebase's Component builder, which fails
      // when none was set.
      return new d_2<>(a, b, new ArrayList<>(c), d);
    }
  }
}
