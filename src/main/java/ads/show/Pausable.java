/*
 * Single-method contract for objects that can be told to pause.
 */
package ads.show;

public interface Pausable {
    void pause();
}
