/*
 * Holds the collections and fixed settings of one ad container slot. The constructor gives each
 * list and map a fresh empty instance, so every config starts empty and owns its own containers.
 */
package ad.display;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

public final class AdContainerConfig {
	/**
	 * This is the only non-final field, and the constructor leaves it null.
	 */
	public AnimatedValue animation;
	public final EnumMap styles;
	public final ArrayList items;
	public final ArrayList extraItems;
	public final HashMap byName;
	public final HashMap byKey;
	public final ArrayList overlays;
	public final ArrayList queue;
	public final int backgroundColor;
	public final int slotId;
	
	public AdContainerConfig(int slotId) {
		this.slotId = slotId;
		this.items = new ArrayList<>();
		this.extraItems = new ArrayList<>();
		this.queue = new ArrayList<>();
		this.byName = new HashMap<>();
		this.byKey = new HashMap<>();
		this.styles = new EnumMap<>(Visibility.class);
		this.overlays = new ArrayList<>();
		this.backgroundColor = -16777216;
	}
}
