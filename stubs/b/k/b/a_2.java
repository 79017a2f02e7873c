/* Stand-in for androidx's AsyncTaskLoader (R8 name b.k.b.a_2): forceLoad runs loadInBackground off the calling thread. */
package b.k.b;

import android.content.Context;

public abstract class a_2 {
  public a_2(Context context) {
  }

  public abstract Object loadInBackground();

  /** onStartLoading. */
  protected void e() {
  }

  public void forceLoad() {
    // The result is dropped here, unlike AsyncTaskLoader, which delivers it through deliverResult.
    new Thread(this::loadInBackground).start();
  }
}
