// Stand-in (stubs/) for TeamOperationCanceledException of the Jazz team repository client; only named in signatures.
package com.ibm.team.process.common.advice;

import com.ibm.team.repository.common.TeamRepositoryException;

public class TeamOperationCanceledException extends TeamRepositoryException {

	private static final long serialVersionUID = 1L;

	public TeamOperationCanceledException(String message) {
		super(message);
	}
}
