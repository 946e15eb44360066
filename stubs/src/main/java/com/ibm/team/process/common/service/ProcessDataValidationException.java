// Stand-in (stubs/) for ProcessDataValidationException of the Jazz team repository client: a process item save
// that breaks a rule, such as an iteration id twice in one development line.
package com.ibm.team.process.common.service;

import com.ibm.team.repository.common.TeamRepositoryException;

public class ProcessDataValidationException extends TeamRepositoryException {

	private static final long serialVersionUID = 1L;

	public ProcessDataValidationException(String message) {
		super(message);
	}
}
