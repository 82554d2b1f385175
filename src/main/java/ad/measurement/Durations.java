package ad.measurement;

import java.util.concurrent.TimeUnit;

/**
 * Duration constants.
 */
public interface Durations {

    /**
     * Seven days, in seconds.
     */
    int WEEK_IN_SECONDS = (int) TimeUnit.DAYS.toSeconds(7);

}
