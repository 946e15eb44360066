// Stand-in (stubs/) for IProcessItemService of the Jazz team repository client: project and team areas,
// development lines and iterations.
package com.ibm.team.process.client;

import com.ibm.team.process.client.workingcopies.IWorkingCopyManager;
import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IProcessItemService {

	public List findAllProjectAreas(Collection properties, IProgressMonitor monitor) throws TeamRepositoryException;

	public IClientProcess getClientProcess(IProcessArea processArea, IProgressMonitor monitor) throws TeamRepositoryException;

	public IWorkingCopyManager getWorkingCopyManager();

	/** A new iteration, not yet saved. */
	public IIteration createIteration();

	public IDevelopmentLine getDevelopmentLine(ITeamArea teamArea, IProgressMonitor monitor) throws TeamRepositoryException;

	/** The line's current iteration, if it has one (the stand-in's iterations are not nested). */
	public IIteration[] getCurrentIterations(IDevelopmentLineHandle developmentLine, IProgressMonitor monitor) throws TeamRepositoryException;

	public IProcessItem getMutableCopy(IProcessItem item) throws TeamRepositoryException;

	public IProcessItem save(IProcessItem item, IProgressMonitor monitor) throws TeamRepositoryException;

	/** Saves all the items or, if one breaks a rule, none. */
	public IProcessItem[] save(IProcessItem[] items, IProgressMonitor monitor) throws TeamRepositoryException;

	public ITeamRepository getTeamRepository();
}
