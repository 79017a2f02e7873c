/*
 * Starts sign-in on each client in the set, then blocks the loading thread until every client that
 * began sign-in has called onComplete, or five seconds pass, and returns null.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Acts as Loader to provide blocking client sign in.
 */
public final class zze extends b.k.b.a_2 implements SignInConnectionListener {
    private Set<GoogleApiClient> clients;
    /**
     * Starts with zero permits; each onComplete adds one.
     */
    private Semaphore semaphore;

    public zze(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.semaphore = new Semaphore(0);
        this.clients = clients;
    }

    @Override
    public final void onComplete() {
        this.semaphore.release();
    }

    @Override
    public final Object loadInBackground() {
        int size = 0;
        for (GoogleApiClient client : this.clients) {
            if (client.maybeSignIn(this)) {
                size++;
            }
        }
        try {
            // Example: if two of three clients return true from maybeSignIn, this waits for two
            // permits; the boolean result is ignored, so a timeout also ends the load.
            semaphore.tryAcquire(size, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    protected final void e() {
        // Drops permits left over from an earlier run so they cannot end the next wait early.
        this.semaphore.drainPermits();
        forceLoad();
    }
}
