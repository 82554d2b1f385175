package ad.measurement;

import androidx.fragment.app.h0_2;

import app.ads.wrapper.ViewHolderState;

import collections.CollectionUtils;
import collections.EmptyLists;

import session.RequestContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds session configurations, contexts and media events for {@link AdSession} objects.
 */
public final class AdSessionFactory {

    /**
     * Creates a session config
     * @param creativeType Type of creative of the session.
     * @return Session configuration, or null on error.
     */
    public static ViewHolderState buildSessionConfig(final CreativeType creativeType) {
        // Only IllegalArgumentException turns into a null result; any other exception reaches the
        // caller.
        try {
            final CreativeKind kind;
            // UNKNOWN is handled the same way as NATIVE.
            switch (creativeType) {
                case HTML:
                    kind = CreativeKind.HTML_DISPLAY;
                    break;
                case VIDEO:
                    kind = CreativeKind.VIDEO;
                    break;
                case AUDIO:
                    kind = CreativeKind.AUDIO;
                    break;
                case UNKNOWN:
                case NATIVE:
                    kind = CreativeKind.NATIVE_DISPLAY;
                    break;
                default:
                    // A constant that is not listed here throws instead of falling back to a
                    // default kind.
                    throw new h0_2(0);
            }
            final ImpressionTiming startMoment = ImpressionTiming.BEGIN_TO_RENDER;
            final MediaOwner primary = MediaOwner.NATIVE;
            final MediaOwner secondary;
            // HTML gets NONE as its second owner and every other type gets NATIVE;
            // createMediaEvents accepts only NATIVE there.
            switch (creativeType) {
                case HTML:
                    secondary = MediaOwner.NONE;
                    break;
                case VIDEO:
                case AUDIO:
                case UNKNOWN:
                case NATIVE:
                    secondary = primary;
                    break;
                default:
                    throw new h0_2(0);
            }
            // Build the config from the creative kind, impression timing and both owners
            return ViewHolderState.createSession(kind, startMoment, primary, secondary);
        } catch (IllegalArgumentException e) {
            AppLog.error("buildAdSessionVideoConfig error", e);
            return null;
        }
    }

    /**
     * Converts {@link VerificationResource} objects into {@link VerificationEntry} objects if the flag is set,
     * then appends the given resources.
     * A conversion error leaves only the given resources in the result.
     * @param resources Resources appended as they are.
     * @param list Resources to convert.
     * @param flag Whether the list should be converted.
     * @return List of verification resources.
     */
    public static ArrayList buildVerificationResources(final List resources, final List list, final boolean flag) {
        // Converted entries come first, then the given resources.
        final ArrayList result = new ArrayList();
        if (flag) {
            Collection collection;
            try {
                final Collection collection2 = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
                collection = collection2;
                // Any failure in this loop, including a null list, drops every converted entry,
                // not just the one that failed.
                for (final Object o : list) {
                    final VerificationResource verificationResource = (VerificationResource) o;
                    final String url = verificationResource.url;
                    URL url2;
                    try {
                        // An invalid URL is logged here and left null for the check below.
                        url2 = new URL(url);
                    } catch (Exception e) {
                        AppLog.error("buildVerificationResources invalid url", e);
                        url2 = null;
                    }
                    final String vendorKey = verificationResource.vendorKey;
                    final String params = verificationResource.parameters;
                    AppUtils.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                    AppUtils.checkNotNull(url2, "ResourceURL is null");
                    AppUtils.checkNotEmpty(params, "VerificationParameters is null or empty");
                    collection2.add(new VerificationEntry(vendorKey, url2, params));
                }
            } catch (Exception e2) {
                AppLog.error("buildVerificationResources error", e2);
                collection = EmptyLists.EMPTY;
            }
            result.addAll(collection);
        }
        // The given resources are added whether or not conversion ran.
        result.addAll(resources);
        return result;
    }

    /**
     * Creates the session context: an HTML context for HTML creatives, otherwise a native one.
     * @param partner The advertising partner.
     * @param omSdkJs Script content for native contexts.
     * @param verificationResourceList Resources appended as they are.
     * @param mustTrackVerificationData Whether the verification list should be converted.
     * @param verificationList Resources to convert.
     * @param creativeType Type of creative.
     * @param htmlOptions Options for HTML contexts.
     * @return A {@link RequestContext}, or null on error.
     */
    public static RequestContext buildContext(final Partner partner, final String omSdkJs, final List verificationResourceList, final boolean mustTrackVerificationData, final List verificationList, final CreativeType creativeType, final HtmlOptions htmlOptions) {
        // HTML contexts ignore the script content and both verification lists.
        if (creativeType == CreativeType.HTML) {
            try {
                AppUtils.checkNotNull(partner, "Partner is null");
                return new RequestContext(
                        partner,
                        htmlOptions,
                        null,
                        null,
                        ConnectionStateStore.HTML);
            } catch (IllegalArgumentException e) {
                AppLog.error("buildHtmlContext error", e);
                return null;
            }
        }
        try {
            // Verification resources are built before the partner and script checks, so their
            // errors are logged first.
            final ArrayList list = buildVerificationResources(verificationResourceList, verificationList, mustTrackVerificationData);
            AppUtils.checkNotNull(partner, "Partner is null");
            AppUtils.checkNotNull(omSdkJs, "OM SDK JS script content is null");
            return new RequestContext(
                    partner,
                    null,
                    omSdkJs,
                    list,
                    ConnectionStateStore.NATIVE);
        } catch (IllegalArgumentException e) {
            AppLog.error("buildNativeContext error", e);
            return null;
        }
    }

    /**
     * Creates a MediaEvents object for a given AdSession.
     * Returns null for HTML creatives.
     * @param creativeType The creative type to create for
     * @param adSession The AdSession where the MediaEvents object is attached to
     * @return MediaEvents object, or null for HTML creatives
     */
    public static MediaEvents createMediaEvents(final CreativeType creativeType, final AdSession adSession) {
        // HTML creatives return null before any session check is made.
        if (creativeType == CreativeType.HTML) return null;
        final ViewHolderState config = adSession.config;
        // Only sessions whose config has NATIVE as the second owner are accepted; HTML configs
        // built above have NONE.
        if (MediaOwner.NATIVE != config.secondary) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        // MediaEvents must be created before the session starts.
        if (adSession.started) {
            throw new IllegalStateException("AdSession is started");
        }
        AppUtils.requireNotFinished(adSession);
        final SessionContext context = adSession.context;
        MediaEvents mediaEvents = context.mediaEvents;
        // A session context holds at most one MediaEvents, so a second call throws.
        if (mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        MediaEvents mediaEvents2 = new MediaEvents(adSession);
        // Stored on the context so that the duplicate check above finds it next time.
        context.mediaEvents = mediaEvents2;
        return mediaEvents2;
    }

}
