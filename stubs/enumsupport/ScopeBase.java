// kotlin's enumEntries(values) (the EnumEntries list that compiled enums build) under the renamed
// name that app/callbacks/DbCallbackEvent calls.
package enumsupport;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ScopeBase {
    private ScopeBase() {}

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
