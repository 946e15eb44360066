// Stand-in (stubs/) for MultiStaleDataException of the Jazz team repository client; only named in signatures.
package com.ibm.team.workitem.common.model;

import com.ibm.team.repository.common.TeamRepositoryException;

public class MultiStaleDataException extends TeamRepositoryException {

	private static final long serialVersionUID = 1L;

	public MultiStaleDataException(String message) {
		super(message);
	}
}
