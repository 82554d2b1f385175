// Stands in for an ad-measurement SDK's renamed session registry (not served): the sessions that
// are running and those whose views are observed.
package ad.measurement;

import java.util.ArrayList;
import java.util.Collection;

public final class AdSessionRegistry {
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    public final Collection<AdSession> activeSessions = new ArrayList<>();
    public final Collection<AdSession> observedSessions = new ArrayList<>();
}
