/*
 * A FutureTask whose done hook runs once the request callable finishes. It keeps cancellation in
 * step between the Future and the RpcCall it carries.
 */
package com.alipay.android.http.core;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class RequestTask extends FutureTask {

    private RequestCallable callable;
    private HttpManager     manager;

    /**
     * callable is what runs; the RequestCallable is kept apart only so done can reach its request.
     */
    RequestTask(HttpManager manager, Callable callable, RequestCallable runnable) {
        super(callable);
        this.callable = runnable;
    }

    @Override
    protected final void done() {
        RpcCall callRequest = callable.getRequest();
        // With no response, nothing is synced and the base hook runs.
        if (callRequest.getResponse() == null) {
            super.done();
            return;
        }
        // The task is already complete here, so get does not block; it only rethrows the outcome
        // as an exception.
        try {
            get(); //为了抛异常 所以这样用。
            // If either side was cancelled, the call is cancelled too, and the Future is cancelled
            // without interrupting if it is not already.
            if (isCancelled() || callRequest.isCancelled()) {
                callRequest.cancel();
                if (!isCancelled() || !isDone())
                    cancel(false);
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
            if (e.getCause() != null && e.getCause() instanceof HttpTransportException) {
                HttpTransportException exception = (HttpTransportException) e.getCause();
            }                      
        }catch (CancellationException e) {
          callRequest.cancel();
        }         
        catch (Throwable e) {           
            // Any other failure is wrapped as an unchecked exception from the done hook.
            throw new RuntimeException("An error occured while executing http request", e);
        }

    }

}
