/*
 * Tests the user agent from i, the f_2 values made through h's factories and a version string. The
 * container's Context lookup gives the app, and its set lookup gives the listed versions in order.
 * The d_2 registry is process-wide, so a version registered in one test stays for the others.
 */
package com.google.firebase.o;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.KotlinVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private ComponentContainer container(f_2... versions) {
    return new ComponentContainer() {
      @Override
      public <T> T a(Class<T> type) {
        return type.cast(context);
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> Set<T> d(Class<T> type) {
        // Returns the same versions whatever type is requested; the unchecked cast holds only
        // while callers ask for f_2.
        return (Set<T>) new LinkedHashSet<>(Arrays.asList(versions));
      }
    };
  }

  @Test
  public void userAgentListsTheVersionsThenTheGlobalOnes() {
    i publisher = c_2.b().create(container(f_2.a("fire-a", "1.0"), f_2.a("fire-b", "2.1")));
    // Entries are name/version, joined by single spaces in the container's order.
    assertEquals("fire-a/1.0 fire-b/2.1", publisher.a());
    // A version registered in d_2 after the publisher was created is still expected, at the end
    // after the container's versions.
    d_2.a().c(f_2.a("fire-global", "3.2"));
    assertEquals("fire-a/1.0 fire-b/2.1 fire-global/3.2", publisher.a());
  }

  @Test
  public void libraryVersionComponentsAreMadeThroughTheContainer() {
    f_2 fixed = (f_2) h.a("fire-a", "1.0").create(container());
    f_2 read = (f_2) h.b("fire-b", Context::getPackageName).create(container());
    assertEquals("fire-a 1.0", fixed.b() + " " + fixed.c());
    // The second value's version is expected to be the app's package name, which the passed
    // function reads from the container's Context.
    assertEquals("fire-b " + context.getPackageName(), read.b() + " " + read.c());
  }

  @Test
  public void kotlinVersionIsThere() {
    assertEquals(KotlinVersion.CURRENT.toString(), e_2.a());
  }
}
