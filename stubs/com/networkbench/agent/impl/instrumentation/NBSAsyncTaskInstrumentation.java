package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

/** Stand-in for the Tingyun (NetworkBench) APM agent's AsyncTask probe: runs the task as AsyncTask.execute does. */
public class NBSAsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
