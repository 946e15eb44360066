// Stand-in (stubs/) for UUID of the Jazz team repository client: the id of an item, compared by value.
package com.ibm.team.repository.common;

public final class UUID implements Comparable<UUID> {

	private final String value;

	private UUID(String value) {
		this.value = value;
	}

	public static UUID generate() {
		return new UUID(java.util.UUID.randomUUID().toString());
	}

	@Override
	public int compareTo(UUID other) {
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof UUID && value.equals(((UUID) other).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}
}
