/*
 * Supplies the theme's Spacing through a composition provider and chooses a full-size or a compact
 * set by screen width each time ProvideSpacing composes. Screens read the value back with the same
 * composer through getSpacing or current.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeContextImpl;
import app.compose.runtime.ListenerHandle;
import app.compose.runtime.LoadType;
import app.compose.runtime.Providers;
import app.compose.util.ComposableBlock;

import app.init.ComposeSlotLambda;

import ads.dto.DependencyFactory;

public abstract class SpacingTheme {
    public static final Spacing defaultSpacing;
    public static final Spacing compactSpacing;
    public static final LoadType spacingProvider;
    public static final float drawerWidth;

    static {
        Spacing spacing = new Spacing(2, 4, 8, 12, 16, 24, 28, 32, 48, 64, 96, 56, 112, 6, 16, 72, 64, 0, 128);
        defaultSpacing = spacing;
        float scale = 1.3333334f;
        // Most values are the default ones divided by 1.3333334, about three quarters: 16 becomes
        // about 12 and 48 about 36. progressTopMargin 64, marginBetweenProgressText 4.6,
        // spaceBetweenCircles 14 and appDialogPadding 16 are given directly instead.
        spacing = new Spacing((float)2 / scale, (float)4 / scale, (float)8 / scale, (float)12 / scale, (float)16 / scale, (float)24 / scale, (float)28 / scale, (float)32 / scale, (float)48 / scale, (float)64 / scale, (float)96 / scale, (float)56 / scale, (float)64, (float)4.6, 14, (float)72 / scale, (float)64 / scale, (float)16, (float)128 / scale);
        compactSpacing = spacing;
        spacingProvider = new LoadType(new DependencyFactory(6));
        drawerWidth = 488.0f;
    }

    public static final void ProvideSpacing(ComposableBlock content, ComposeContext composerRef, int changed) {
        ComposeContextImpl composer = (ComposeContextImpl)composerRef;
        composer.startGroup(731279853);
        // Bit 0 of changed, and whether its low two bits differ from 2, decide together with the
        // composer whether to provide again or skip the group.
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            // Narrow screens get the compact spacing
            Spacing spacing = ((Configuration)composer.read(AndroidCompositionLocals_androidKt.a)).screenWidthDp <= 360 ? compactSpacing : defaultSpacing;
            // The threshold is inclusive: a screen 360 dp wide gets compactSpacing and one 361 dp
            // wide gets defaultSpacing; content sees the chosen set through spacingProvider.
            Providers.provide(spacingProvider.bind(spacing), content, composer, 56);
        } else {
            composer.skipGroup();
        }
        // endGroup follows startGroup on both paths; a non-null handle gets a restart block
        // holding the same content and changed flags.
        ListenerHandle handle = composer.endGroup();
        if (handle != null) {
            handle.restartBlock = new ComposeSlotLambda(content, changed, 3);
        }
    }

    /** The provided spacing as the source-form screens read it (the same values in dp). */
    public static final SpacingValues spacing = SpacingValues.INSTANCE;

    /**
     * This accessor and the two below return the same SpacingValues instance.
     */
    public static final SpacingValues spacing() {
        return spacing;
    }

    public static final SpacingValues get() {
        return spacing;
    }

    public static final SpacingValues getSpacing() {
        return spacing;
    }

    public static final Spacing current(ComposeContext composer) {
        return getSpacing(composer);
    }

    /**
     * Reads the Spacing bound to spacingProvider as this composer sees it.
     */
    public static final Spacing getSpacing(ComposeContext composer) {
        LoadType provider = spacingProvider;
        return (Spacing)((ComposeContextImpl)composer).read(provider);
    }
}
