// Stand-in (stubs/) for Identifier of the Jazz team repository client: a typed string id, such as a work item state.
package com.ibm.team.workitem.common.model;

public final class Identifier<T> {

	private final Class<T> type;
	private final String id;

	private Identifier(Class<T> type, String id) {
		this.type = type;
		this.id = id;
	}

	public static <T> Identifier<T> create(Class<T> type, String id) {
		return new Identifier<T>(type, id);
	}

	public String getStringIdentifier() {
		return id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Identifier && type == ((Identifier<?>) other).type
				&& id.equals(((Identifier<?>) other).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
