/*
 * Acts as a coroutine exception handler for one of two owners, chosen by the constructor: kind 0
 * holds a BaseVpnService and kind 1 an AdLoader. For the VPN service it logs the error, launches a
 * stop coroutine on the app scope and then stops the service with FATAL. For the ad loader it only
 * logs. In both cases the Error log is written only when the logger's minimum severity does not
 * exceed Error.
 */
package app.vpn2;

import adloading.AdLoader;

import app.bootstrap.AppContext;
import app.vpn.VpnStopReason;

import com.vv.vpn.service.MyVpnService;

import app.coroutines.b0_2;
import app.coroutines.v_2;
import app.coroutines.w_2;

import kotlin.coroutines.CoroutineContext;

public final class VpnExceptionHandler extends dp.a_2 implements w_2 {
    public final int kind;
    public final Object owner;

    public VpnExceptionHandler(AdLoader adLoader) {
        super(v_2.b);
        this.kind = 1;
        this.owner = adLoader;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // kind decides how owner is cast. Kind 0 also requires the owner to be a MyVpnService,
        // because the logger is read through that cast.
        switch (kind) {
            case 0:
                {
                    BaseVpnService baseVpnService = (BaseVpnService) owner;

                    // Get the logger and log the error
                    app.logging.Logger2 logger = ((MyVpnService) baseVpnService).getLogger();
                    String message = "Unhandled exception occurred in vpn service: '" + throwable.getMessage() + "'";
                    String tag = logger.tag;
                    app.logging.LogLevel severity = app.logging.LogLevel.Error;
                    // compareTo returning zero or less means the configured minimum severity is at
                    // or below Error, so the message passes. A higher minimum drops it.
                    if (logger.config.getMinSeverity().compareTo(severity) <= 0) {
                        logger.log(severity, tag, message, throwable);
                    }

                    // Order matters: the stop coroutine is launched on AppContext.INSTANCE.getAppScope() first,
                    // then the service is stopped with FATAL.
                    b0_2.E(AppContext.INSTANCE.getAppScope(), null, null, (scope, continuation) -> new VpnStopCoroutine(baseVpnService, 0).run(continuation), 3);

                    // Stop the VPN
                    baseVpnService.stopWithStatus(VpnStopReason.FATAL);
                    return;
                }
            // Any kind other than 0 is treated as an AdLoader owner and only logs the exception.
            default:
                {
                    app.logging.Logger2 logger = ((AdLoader) owner).getLogger();
                    String message = "Unhandled exception occurred in Ads provider: '" + throwable.getMessage() + "'";
                    String tag = logger.tag;
                    app.logging.LogLevel severity = app.logging.LogLevel.Error;
                    if (logger.config.getMinSeverity().compareTo(severity) <= 0) {
                        logger.log(severity, tag, message, throwable);
                    }
                    return;
                }
        }
    }

    /**
     * This constructor sets kind to 0, which selects the VPN branch that logs, launches the stop
     * coroutine and stops the service.
     */
    public VpnExceptionHandler(BaseVpnService baseVpnService) {
        super(v_2.b);
        this.kind = 0;
        this.owner = baseVpnService;
    }
}
