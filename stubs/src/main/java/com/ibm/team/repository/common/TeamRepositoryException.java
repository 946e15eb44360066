// Stand-in (stubs/) for TeamRepositoryException of the Jazz team repository client: any failed repository call.
package com.ibm.team.repository.common;

public class TeamRepositoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public TeamRepositoryException(String message) {
		super(message);
	}
}
