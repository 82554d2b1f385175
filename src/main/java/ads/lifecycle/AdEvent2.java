/*
 * Lists the lifecycle events an ad can report, from loading and showing through clicks to expiry
 * and destruction.
 */
package ads.lifecycle;

public enum AdEvent2 {
        LoadingStarted,
        Loaded,
        FailedToLoad,
        ShowInitiated,
        Shown,
        FailedToShow,
        Clicked,
        Appeared,
        Disappeared,
        Finished,
        Expired,
        Destroyed,
    }
