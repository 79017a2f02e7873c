/*
 * Tests the storage's once-a-day rule at its exact boundaries. It also tests the answers of the
 * d_2 component created from a container that supplies only a Context.
 */
package com.google.firebase.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
  private static final long DAY = 86400000L;
  private final Context context = RuntimeEnvironment.getApplication();

  // The storage is one instance for the process: start each test from empty preferences
  private e_2 clearedStorage() {
    e_2 storage = e_2.a(context);
    // commit rather than apply, so the clearing is written before the test goes on.
    storage.a.edit().clear().commit();
    return storage;
  }

  @Test
  public void componentAnswersTheDueHeartbeats() {
    e_2 storage = clearedStorage();
    d_2 heartbeat = c_2.b().create(new ComponentContainer() {
      @Override
      public <T> T a(Class<T> type) {
        return type.cast(context);
      }

      @Override
      public <T> Set<T> d(Class<T> type) {
        // The component must never ask for a set; reaching this line fails the test.
        throw new AssertionError();
      }
    });
    // On empty storage both heartbeats are due. A second query at once gives NONE because both
    // times were just stored. fire-b is then due only for itself, because the global heartbeat was
    // already taken.
    assertEquals(d_2.a_2.COMBINED, heartbeat.a("fire-a"));
    assertEquals(d_2.a_2.NONE, heartbeat.a("fire-a"));
    assertEquals(d_2.a_2.SDK, heartbeat.a("fire-b"));
    // Clearing the store and then storing only fire-a's time leaves the global key empty, so the
    // next answer is GLOBAL.
    storage.a.edit().clear().commit();
    storage.c("fire-a", System.currentTimeMillis());
    assertEquals(d_2.a_2.GLOBAL, heartbeat.a("fire-a"));
  }

  @Test
  public void allowsOneHeartbeatADayAndStoresOnlyAllowedOnes() {
    e_2 storage = clearedStorage();
    long t = 1000000000L;
    assertTrue(storage.c("fire-a", t));
    // t + DAY - 1 is 1 ms short of a day, so it is refused and not stored. That is why t + DAY is
    // still measured from t and is allowed.
    assertFalse(storage.c("fire-a", t + DAY - 1));
    assertTrue(storage.c("fire-a", t + DAY));
    assertTrue(storage.b(t));
    assertFalse(storage.b(t + DAY - 1));
    assertTrue(storage.b(t + DAY));
  }
}
