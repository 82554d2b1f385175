package app.ready;

/** Told once what it waits for is ready. */
public interface ReadyListener {
    void onReady();
}
