/*
 * Supplies the theme's FontSizes through a composition provider. It picks the compact set when the
 * screen is at most 360 dp wide and the default set otherwise, the same way SpacingTheme handles
 * spacing.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeContextImpl;
import app.compose.runtime.ListenerHandle;
import app.compose.runtime.LoadType;
import app.compose.runtime.Providers;
import app.compose.unit.TextSize;
import app.compose.util.ComposableBlock;

import app.core.AppContainer;

import app.init.ComposeSlotLambda;

import ads.dto.DependencyFactory;

public abstract class Typography {
    public static final FontSizes defaultFontSizes;
    public static final FontSizes compactFontSizes;
    public static final LoadType fontSizesProvider;

    static {
        long remainTrafficSize = AppContainer.fromInt(32);
        long remainTimeSize = AppContainer.fromInt(24);
        long menuItemSize = AppContainer.fromInt(14);
        long superscriptSize = AppContainer.fromInt(10);
        defaultFontSizes = new FontSizes(remainTrafficSize, remainTimeSize, menuItemSize, superscriptSize);
        // Compact sizes: each default value divided by 1.3333334, its upper bits kept
        AppContainer.checkUnit(remainTrafficSize);
        // With the defaults, 32 becomes about 24, 24 about 18, 14 about 10.5 and 10 about 7.5.
        // AppContainer.checkUnit runs on each source value before its number is read. The mask
        // 0xFF00000000L keeps bits 32 to 39 of the source, so whatever those bits hold is copied
        // unchanged into the compact size.
        long compactRemainTrafficSize = AppContainer.pack(TextSize.value(remainTrafficSize) / 1.3333334f, remainTrafficSize & 0xFF00000000L);
        AppContainer.checkUnit(remainTimeSize);
        long compactRemainTimeSize = AppContainer.pack(TextSize.value(remainTimeSize) / 1.3333334f, remainTimeSize & 0xFF00000000L);
        AppContainer.checkUnit(menuItemSize);
        long compactMenuItemSize = AppContainer.pack(TextSize.value(menuItemSize) / 1.3333334f, menuItemSize & 0xFF00000000L);
        AppContainer.checkUnit(superscriptSize);
        long compactSuperscriptSize = AppContainer.pack(TextSize.value(superscriptSize) / 1.3333334f, superscriptSize & 0xFF00000000L);
        compactFontSizes = new FontSizes(compactRemainTrafficSize, compactRemainTimeSize, compactMenuItemSize, compactSuperscriptSize);
        fontSizesProvider = new LoadType(new DependencyFactory(5));
    }

    public static final void FontSizeContent(ComposableBlock content, ComposeContext composerRef, int changed) {
        ComposeContextImpl composer = (ComposeContextImpl)composerRef;
        composer.startGroup(-1094661571);
        // Passes bit 0 of changed, and whether its low two bits differ from 2, to shouldRun; when
        // shouldRun refuses, the group is skipped and nothing is provided.
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            // Narrow screens get the compact sizes
            FontSizes fontSizes = ((Configuration)composer.read(AndroidCompositionLocals_androidKt.a)).screenWidthDp <= 360 ? compactFontSizes : defaultFontSizes;
            // Content reads the chosen set through fontSizesProvider.
            Providers.provide(fontSizesProvider.bind(fontSizes), content, composer, 56);
        } else {
            composer.skipGroup();
        }
        // A non-null handle stores a ComposeSlotLambda with the same content and changed flags and
        // mode 2, where SpacingTheme uses 3.
        ListenerHandle handle = composer.endGroup();
        if (handle != null) {
            handle.restartBlock = new ComposeSlotLambda(content, changed, 2);
        }
    }
}
