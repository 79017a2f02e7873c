/*
 * Checks that zze's background load waits for every client whose sign-in starts and does not wait
 * for clients that decline. Each started fake client finishes after 200 ms on its own thread and
 * adds to a shared counter. The test bounds the elapsed wall time and checks the count.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInLoaderTest {
  private final AtomicInteger completed = new AtomicInteger();

  // A client that, if starts, completes its sign-in 200 ms later on another thread
  private GoogleApiClient client(boolean starts) {
    return new GoogleApiClient() {
      @Override
      public boolean maybeSignIn(SignInConnectionListener listener) {
        if (starts) new Thread(() -> {
          try {
            Thread.sleep(200);
          } catch (InterruptedException e) {
            throw new AssertionError(e);
          }
          // The counter rises before onComplete runs, so a loader that returns on completion
          // already sees the higher count.
          completed.incrementAndGet();
          listener.onComplete();
        }).start();
        return starts;
      }
    };
  }

  private long loadMillis(GoogleApiClient... clients) {
    long start = System.nanoTime();
    new zze(RuntimeEnvironment.getApplication(), new HashSet<>(Arrays.asList(clients))).loadInBackground();
    return (System.nanoTime() - start) / 1000000;
  }

  @Test
  public void waitsForEveryStartedSignInOnly() {
    // Two sign-ins start at 200 ms each. The 4000 ms bound only rules out a hang, and the count of
    // 2 shows both started sign-ins finished before the load returned.
    assertTrue(loadMillis(client(true), client(true), client(false)) < 4000);
    assertEquals(2, completed.get());
    // With no sign-in started there is nothing to wait for, so the load must end well under 1000
    // ms.
    assertTrue(loadMillis(client(false), client(false)) < 1000);
  }
}
