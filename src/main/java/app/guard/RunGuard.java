package app.guard;

/** Held while a task runs; released when it ends. */
public final class RunGuard {
    public boolean released;

    public void release() {
        released = true;
    }
}
