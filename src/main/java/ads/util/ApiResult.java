/*
 * Base result carrying an integer error code; toString prints only the subclass name, never the
 * code.
 */
package ads.util;

public abstract class ApiResult {
    public final int errorCode;

    public ApiResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public final String toString() {
        return this.getClass().getSimpleName();
    }
}
