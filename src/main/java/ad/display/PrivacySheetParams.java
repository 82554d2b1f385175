/*
 * Value object for a privacy sheet's title, subtitle and action list. Equality, hashing and the
 * string form are all built from those three fields.
 */
package ad.display;

import hashing.HashCombiner;

import java.util.ArrayList;

public final class PrivacySheetParams {
	public final String title;
	public final String subtitle;
	public final ArrayList actions;
	
	/**
	 * The message argument is stored as subtitle.
	 */
	public PrivacySheetParams(String title, String message, ArrayList actions) {
		this.title = title;
		this.subtitle = message;
		this.actions = actions;
	}

	/**
	 * Returns true for the same instance, or for another PrivacySheetParams whose three fields are
	 * each equal; any other type gives false.
	 */
	@Override
	public final boolean equals(Object another) {
		if (this != another) {
			if (another instanceof PrivacySheetParams) {
				PrivacySheetParams params = (PrivacySheetParams) another;
				return title.equals(params.title)
						&& subtitle.equals(params.subtitle)
						&& actions.equals(params.actions);
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Combines title and subtitle, then adds the actions hash, so equal objects hash alike.
		int combined = HashCombiner.combine(title.hashCode() * 31, 31, subtitle);
		return actions.hashCode() + combined;
	}
	
	@Override
	public final String toString() {
		return "PrivacySheetParams(title="+ title + ", subtitle=" + subtitle + ", actions=" + actions + ")";
	}
}
