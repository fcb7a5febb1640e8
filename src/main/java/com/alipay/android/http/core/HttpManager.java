/*
 * Runs HTTP requests on a shared thread pool behind one process-wide instance. submit wraps each
 * HttpRequest2 in a RequestCallable, then in a RequestTask, and hands it to the pool; the returned
 * Future lets the caller wait or cancel. The add* methods add up bytes, socket time and connect
 * time into plain counters that the average helpers divide for a status line built in debuggable
 * builds. Construction also sets up the ClientAgent connector and turns on WebView cookie
 * acceptance.
 */
package com.alipay.android.http.core;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Http Manager Android Http
 * 
 */
public final class HttpManager implements RpcExecutor {
    private static String TAG                   = "HttpManager";
    Context               context;
    private static final int          CORE_POOL_SIZE          = 10;
    private static final int          MAX_POOL_SIZE           = CORE_POOL_SIZE + 1;
    private static final int          KEEP_ALIVE_SECONDS      = 3;
    private static final int          QUEUE_CAPACITY          = 20;
    private ThreadPoolExecutor        executor;
    private ClientAgent               connector;
    private static HttpManager        instance                = null;
    private long                      totalDataSize;
    private long                      totalSocketTime;
    private long                      totalConnectTime;
    private int                       requestCount;
    private static final ThreadFactory threadFactory          = new ThreadFactoryImpl();
    private HttpManager(final Context context) {
        this.context = context;
        initialize();
    }

    /**
     * The unsynchronized check is a fast path; createInstance checks again under the class lock so
     * only one instance is built. The Context from the first call is kept, and later ones are
     * ignored.
     */
    public static final HttpManager getInstance(final Context context) {
        return instance != null ? instance : createInstance(context);
    }

    private RequestCallable createCallable(HttpRequest2 request) {
        return new RequestCallable(this, request);
    }

    private FutureTask newFutureTask(RequestCallable callable) {
        return new RequestTask(this, callable, callable);
    }

    private static final synchronized HttpManager createInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new HttpManager(context);
        return instance;
    }

    private void initialize() {
        connector = ClientAgent.newInstance("android");
        // There are up to 10 core threads and one extra, with 20 queued tasks. When all 11 threads
        // are busy and the queue is full, CallerRunsPolicy runs the task on the submitting thread,
        // so submit can then block the caller.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new ArrayBlockingQueue(QUEUE_CAPACITY),threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy());
        // Idle core threads end after 3 seconds. Any exception from this call is swallowed, so the
        // pool still works, just without core timeouts.
        try {
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
        }
        // The sync manager is created before CookieManager is used.
        android.webkit.CookieSyncManager.createInstance(context);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);// 启用cookie
    }

    private long getAverageSpeed() {
        if (totalConnectTime == 0)
            return 0;
        // bytes times 1000 over milliseconds gives bytes per second, and >> 10 turns that into
        // KB/s. Example: 2,048,000 bytes in 1000 ms gives 2,048,000 B/s, which is 2000 KB/s.
        return ((this.totalDataSize * 1000l) / this.totalConnectTime) >> 10;
    }

    private long getAverageSocketTime() {
        if (requestCount == 0)
            return 0;
        // requestCount is raised only by addSocketTime, so this is socket time per recorded
        // socket. Example: 300 ms over 3 requests gives 100.
        return totalSocketTime / requestCount;
    }

    private String describeStatus() {
        return String
                .format(					
                        this.TAG+ this.hashCode()+ ": Active Task = %d, Completed Task = %d, All Task = %d,Avarage Speed = %d KB/S, Connetct Time = %d ms, All data size = %d bytes, All enqueueConnect time = %d ms, All socket time = %d ms, All request times = %d times",
                        executor.getActiveCount(), executor.getCompletedTaskCount(),
                        executor.getTaskCount(), getAverageSpeed(), getAverageSocketTime(),
                        totalDataSize, totalSocketTime, totalConnectTime, requestCount);
    }

    /**
     * Both fields are nulled after closing, so a second call skips the close.
     */
    private void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (connector != null)
            connector.close();
        connector = null;
    }

    public final ClientAgent getConnector() {
        return connector;
    }

    @Override
    public final Future submit(RpcCall request) {
    	if(AppInfo.isDebuggable(context)){
    		describeStatus();
    	}
    	 
        // The cast means any RpcCall other than HttpRequest2 fails here with ClassCastException.
        RequestCallable task = createCallable((HttpRequest2) request);
        FutureTask ret = newFutureTask(task);     
        executor.execute(ret);
        return ret;
    }

    public final void addDataSize(long dataSize) {
        this.totalDataSize += dataSize;
    }

    public final void addSocketTime(long socketTime) {
        this.totalSocketTime += socketTime;
        requestCount++;
    }

    public final void addConnectTime(long enqueueTime) {
        this.totalConnectTime += enqueueTime;
    }

}
