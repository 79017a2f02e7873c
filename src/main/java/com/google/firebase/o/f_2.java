/*
 * An immutable pair of name and version, made only through the static factory. Equality and hash
 * use both fields, so a set keeps one entry for each distinct pair.
 */
package com.google.firebase.o;

import java.util.Objects;

/** A library name with its version. */
public final class f_2 {
  private final String a;
  private final String b;

  private f_2(String name, String version) {
    this.a = name;
    this.b = version;
  }

  public static f_2 a(String name, String version) {
    return new f_2(name, version);
  }

  public String b() {
    return a;
  }

  public String c() {
    return b;
  }

  @Override
  public boolean equals(Object o) {
    // Objects.equals makes two null names, or two null versions, count as equal.
    return o instanceof f_2 && Objects.equals(a, ((f_2) o).a) && Objects.equals(b, ((f_2) o).b);
  }

  @Override
  public int hashCode() {
    return Objects.hash(a, b);
  }
}
