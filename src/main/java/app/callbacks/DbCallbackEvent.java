/*
 * Five database callback stages, declared as configure, create, upgrade, downgrade, then open.
 */
package app.callbacks;

import kotlin.enums.EnumEntries;

public enum DbCallbackEvent {
    ON_CONFIGURE, ON_CREATE, ON_UPGRADE, ON_DOWNGRADE, ON_OPEN;

    private static final EnumEntries<DbCallbackEvent> $ENTRIES = enumsupport.ScopeBase.enumEntries(values());
}
