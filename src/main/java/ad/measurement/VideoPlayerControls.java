package ad.measurement;

/**
 * The {@code VideoPlayerControls} interface defines the controls for a video player.
 */
public interface VideoPlayerControls {
    /**
     * Gets the current volume level of the video player.
     * @return the volume as float
     */
    float getVolume();

    /**
     * Sets the current dimensions of the video player.
     * @param width the width
     * @param height the height
     */
    void setDimensions(int width, int height);

    /**
     * Checks if the video player is currently playing.
     * @return true if the media is currently playing, false otherwise
     */
    boolean isPlaying();

    /**
     * These methods take no arguments and declare no checked exceptions, so any failure must
     * surface as an unchecked one.
     */
    void pause();
    void resume();
    void play();
    void stop();
    void release();
    void setEventListener(VideoAsset videoAsset);
}
