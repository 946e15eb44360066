// Stand-in (stubs/) for IClientProcess of the Jazz team repository client: the process of a project area.
package com.ibm.team.process.client;

import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.common.IRole;
import com.ibm.team.repository.common.TeamRepositoryException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IClientProcess {

	public IRole[] getRoles(IProcessArea processArea, IProgressMonitor monitor) throws TeamRepositoryException;
}
