/* Stand-in for Play Core's OnCompleteListener: told when a Task is done, however it ended. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
