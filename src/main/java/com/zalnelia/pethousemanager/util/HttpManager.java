package com.zalnelia.pethousemanager.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs the screens' upload tasks off the main thread.
 */
public class HttpManager {

    public HttpManager(Context context) {
    }

    /**
     * Runs on the shared thread pool, so an upload does not wait behind other AsyncTasks of the
     * app; onPostExecute runs on the main thread.
     */
    public void Excute(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
