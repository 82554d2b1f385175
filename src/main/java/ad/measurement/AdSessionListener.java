package ad.measurement;

/**
 * Listener interface for events of an {@link AdSession}.
 */
public interface AdSessionListener {

    /**
     * Notifies this listener when the session starts.
     */
    void onStarted();

    /**
     * Notifies this listener when the session is paused.
     */
    void onPaused();

    /**
     * Notifies this listener when an event is fired.
     * @param event Event being fired in the session.
     */
    void onEvent(final AdEvent event);

}
