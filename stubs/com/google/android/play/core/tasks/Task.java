/*
 * Stand-in for Play Core's Task: an already finished result or failure. Listeners are called on
 * the main looper, as Play Core calls them.
 */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(failure));
        }
        return this;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public T getResult() {
        // Returns the result, null on failure, where Play Core's Task throws instead.
        return result;
    }
}
