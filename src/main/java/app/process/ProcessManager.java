/*
 * Runs and stops an external process for subclasses that supply the logger, file, config and key
 * generation. startProcess launches the process, writes the config to its standard input, and
 * starts a daemon thread that logs each output line tagged with a lazily computed label.
 * destroyProcess repeatedly destroys the process until it is marked finished, or tells the handler
 * of a VPN revocation when there is no job or process. The state fields are volatile because the
 * output thread and callers on other threads share them, and the hook methods return at once by
 * default.
 */
package app.process;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import app.diagnostics.ProcessReports;
import kotlinx.coroutines.Job;
import app.callbacks.DeferredFactory;
import app.logging.LogConfig;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.vpn.VpnConstantsProvider;
import kotlin.coroutines.Continuation;

import io.sentry.internal.debugmeta.c_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public abstract class ProcessManager {
    public final Context context;
    public final c_2 handler;
    public final kotlin.Lazy label;
    /**
     * Set by startProcess and cleared by destroyProcess.
     */
    public volatile Process process;
    public volatile Job job;
    public volatile boolean isFinished;
    public volatile boolean isDestroyed;

    public ProcessManager(Context context, c_2 handler) {
        this.context = context;
        this.handler = handler;

        // The label is computed on the first getLabel call, through DeferredFactory with index 26.
        this.label = kotlin.LazyKt.lazy(new DeferredFactory(this, 26));
        // Starts as true, so before startProcess runs, no process counts as still running.
        this.isFinished = true;
    }

    public final String getLabel() {
        return (String) label.getValue();
    }

    public void onStart() {}

    public Unit onStateChanged(boolean isRunning, Continuation<? super Unit> state) {
        return Unit.INSTANCE;
    }

    public Unit onEvent(Continuation<? super Unit> event) {
        return Unit.INSTANCE;
    }

    /** Called when the network is back; networkChanged tells a new network from the same one. */
    public void resume(boolean networkChanged) {
        // the clients answer at once, without suspending
        onNetworkAvailable(!networkChanged, null);
    }

    public Object onNetworkAvailable(boolean sameNetwork, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public void onNetworkLost() {}

    public Object onVpnServiceRevoked(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public abstract String generateClientKey(String serverPrivateKey);

    /** Starts the process with the config on its stdin; each line of its output is logged. */
    public final void startProcess(ProcessBuilder builder, String config) throws IOException {
        // Cleared before launch, because destroyProcess keeps retrying only while this flag is
        // false.
        isFinished = false;
        // Standard error is merged into standard output, so the single reader thread sees both
        // streams.
        Process started = builder.redirectErrorStream(true).start();
        process = started;
        // Closing the writer closes the process's standard input, so the process reaches end of
        // input once the UTF-8 config is written.
        try (Writer writer = new OutputStreamWriter(started.getOutputStream(), StandardCharsets.UTF_8)) {
            writer.write(config);
        }
        Thread output = new Thread(() -> {
            // The reader uses the platform default charset and a 2048-char buffer. The loop ends
            // when readLine returns null at end of stream.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()), 2048)) {
                for (String line; (line = reader.readLine()) != null; ) {
                    getLogger().log(LogLevel.Debug, getLogger().tag, "[" + getLabel() + "] " + line, null);
                }
            } catch (IOException e) {
                // the process has ended
            }
        }, getLabel());
        // As a daemon thread, the reader does not keep the JVM alive.
        output.setDaemon(true);
        output.start();
        // Runs only after the process has started and its output reader is running.
        onStart();
    }

    public final void destroyProcess() throws InterruptedException {
        Process localProcess;
        // Both job and process must be non-null. The process is copied to a local variable so the
        // loop keeps using one object even if the field changes.
        if (job != null && (localProcess = process) != null) {
            // Retry destroying until the process reports it has finished, at most 19 attempts.
            for (int i = 0; !isFinished && ++i < 20; ) {
                Logger2 logger = getLogger();
                String message = "[" + getLabel() + "] trying to destroy process. iteration:" + i;
                String tag = logger.tag;
                LogLevel level = LogLevel.Info;
                if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
                    logger.log(level, tag, message, null);
                }
                localProcess.destroy();
                // 19 attempts of 50 ms wait at most about 950 ms. An interrupt during the sleep
                // propagates as InterruptedException.
                TimeUnit.MILLISECONDS.sleep(50L);
            }
            if (!isFinished) {
                ProcessReports.reportNotFinished(getLabel(), getLogger());
            }
            // The field is cleared whether or not the process reported that it finished.
            process = null;
        } else {
            // Reached when there is no job or no process.
            c_2 connectionHandler = (c_2) handler;
            connectionHandler.onVpnRevoked();
        }
    }

    public abstract Logger2 getLogger();

    public abstract File getFile();

    public abstract void setConfig(VpnConstantsProvider config) throws IOException;

    public abstract void setListener(CoroutineScope listener);
}
