package app.inject;

/**
 * The value that the home's suspend lambda PairLongSuspend pairs with a time; the first commit
 * lacks this class and names none of its members.
 */
public class SettingsCompanion {
}
