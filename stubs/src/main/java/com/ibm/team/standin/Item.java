// Stand-in (stubs/) for the items of the Jazz team repository: the base of every item the in-memory server
// (Server) keeps and hands out.
package com.ibm.team.standin;

import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.UUID;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An item is held three ways: the server's stored state (no origin), one shared copy per repository
 * connection (refreshed in place on every fetch and save) and working copies being edited.
 */
public abstract class Item implements IAuditable, Cloneable {

	UUID itemId = UUID.generate();
	Object origin;
	boolean workingCopy;

	@Override
	public UUID getItemId() {
		return itemId;
	}

	@Override
	public Object getOrigin() {
		return origin;
	}

	@Override
	public IItemHandle getItemHandle() {
		return handle(itemId);
	}

	@Override
	public boolean isWorkingCopy() {
		return workingCopy;
	}

	/** A handle to the item with this id, from this item's repository; null for no id. */
	Handle handle(UUID id) {
		return id == null ? null : new Handle(id, origin);
	}

	static UUID id(IItemHandle handle) {
		return handle == null ? null : handle.getItemId();
	}

	/** A copy with its own lists and maps, handed out through the given repository (null: the server's). */
	Item copy(Object origin, boolean workingCopy) {
		try {
			Item copy = (Item) clone();
			copy.copyFrom(this);
			copy.origin = origin;
			copy.workingCopy = workingCopy;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Takes over the state of an item of the same class, but not its origin or working copy flag. */
	void copyFrom(Item from) {
		try {
			for (Class<?> c = getClass(); c != Item.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					field.setAccessible(true);
					Object value = field.get(from);
					if (value instanceof List) {
						value = new ArrayList<Object>((List<?>) value);
					} else if (value instanceof Map) {
						value = new LinkedHashMap<Object, Object>((Map<?, ?>) value);
					}
					field.set(this, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
