package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * The annotation and the TraceFieldInterface marker let the NBS agent trace this activity. The
 * manual calls below report lifecycle events under the simple class name.
 */
@NBSInstrumented
public class MainActivity extends Activity  implements TraceFieldInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after super.onCreate has run.
        NBSTraceEngine.startTracing(this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop events are reported after the framework callbacks finish, keyed by the
        // same simple class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    }
}
