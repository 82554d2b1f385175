/*
 * A callback that receives source info events through a single method.
 */
package media.source;

public interface SourceListener {
    void onSourceInfo(SourceInfoEvent sourceInfo);
}
