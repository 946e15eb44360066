/*
 * Implements the process item service interface so that creating, finding, saving and deleting
 * process items all lead nowhere. Each create method returns null, the two accessors return null,
 * and each method that declares TeamRepositoryException throws a new one with the fixed message
 * before reading any argument. The class holds no fields, so calls are not linked: creating an
 * item and then saving it gives null and then an exception. Methods that also declare
 * TeamOperationCanceledException still throw only TeamRepositoryException, so a caller's
 * cancellation handler is not reached from here.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.process.client.IClientProcess;
import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.process.client.workingcopies.IWorkingCopyManager;
import com.ibm.team.process.common.ICurrentIterationInfo;
import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IIterationType;
import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.process.common.IProcessAttachment;
import com.ibm.team.process.common.IProcessContainerHandle;
import com.ibm.team.process.common.IProcessDefinition;
import com.ibm.team.process.common.IProcessDomainDefinition;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.process.common.advice.IOperationReport;
import com.ibm.team.process.common.advice.ProcessRunnable;
import com.ibm.team.process.common.advice.TeamOperationCanceledException;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.net.URI;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProcessItemService implements IProcessItemService
{
	/**
	 * Neither the team area nor the monitor is read, so a null team area produces the same
	 * exception as a valid one.
	 */
	public void acceptTeamInvitation(ITeamArea teamArea, IProgressMonitor monitor)
			throws TeamRepositoryException, TeamOperationCanceledException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public void archiveProcessItem(IProcessItem item, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Each create method returns null instead of a new item. A caller that sets attributes on the
	 * result before saving therefore fails with NullPointerException before it reaches save.
	 */
	public IDevelopmentLine createDevelopmentLine() {return null;}

	public IIteration createIteration() {return null;}

	public IIterationType createIterationType() {return null;}

	public IProcessAttachment createProcessAttachment() {return null;}

	public IProcessDefinition createProcessDefinition() {return null;}

	public IProcessDomainDefinition createProcessDomainDefinition() {return null;}

	public IProjectArea createProjectArea() {return null;}

	public ITeamArea createTeamArea() {return null;}

	/**
	 * The force flag makes no difference: both true and false end in the exception, so no item is
	 * deleted here, and archiveProcessItem above archives none either.
	 */
	public void delete(IProcessItem item, boolean force, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Lookup methods throw instead of returning an empty list, so a caller can tell this failure
	 * from nothing found only by catching the exception.
	 */
	public List fetchCompleteIterationStructure(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List findAllProcessDefinitions(Collection containers, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List findAllProjectAreas(Collection processAreas, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * A null or unknown processId is not checked, because the exception is thrown first.
	 */
	public IProcessDefinition findProcessDefinition(String processId, Collection containers, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}


	public List findTeamAreaHierarchies(IContributor member, IProcessAreaHandle processArea, Collection registers, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List findTeamAreas(IContributor member, IProjectAreaHandle projectArea, Collection registers, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * None of the invitation parameters are checked. An empty targets array or a null managingArea
	 * still yields TeamRepositoryException, not an argument error.
	 */
	public void generateTeamInvitation(String userId, String serverUrl, String teamAreaId, IContributorHandle[] targets, IProcessAreaHandle managingArea, IProgressMonitor monitor) 
															throws TeamRepositoryException, TeamOperationCanceledException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Both current-iteration queries throw rather than return an empty array, so array-length
	 * checks in callers are not reached.
	 */
	public ICurrentIterationInfo[] getCurrentIterationInfos(IDevelopmentLineHandle developmentLine, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IIteration[] getCurrentIterations(IDevelopmentLineHandle developmentLine, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Even this copy operation, which needs no lookup, throws, so editing any process item stops
	 * here, including one obtained from elsewhere.
	 */
	public IProcessItem getMutableCopy(IProcessItem item) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IProcessAttachment getProcessAttachment(IProcessContainerHandle container, String attachmentId, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}


	/**
	 * Returns null, so code that reads the repository from this service to start a follow-up call
	 * has nothing to use.
	 */
	public ITeamRepository getTeamRepository() {return null;}

	/**
	 * Returns null, so a working copy manager cannot be obtained as another route to saving.
	 */
	public IWorkingCopyManager getWorkingCopyManager() {return null;}

	public IProjectArea initialize(IProjectArea projectArea, IProgressMonitor monitor) 
															throws TeamRepositoryException, TeamOperationCanceledException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}
	
	/**
	 * Both save overloads throw, and the array form does so for an empty array as well, so no part
	 * of a batch is saved.
	 */
	public IProcessItem save(IProcessItem item, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IProcessItem[] save(IProcessItem[] items, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}


	/**
	 * The runnable is never run, so none of the work it wraps happens and no operation report is
	 * produced.
	 */
	public IOperationReport execute(ProcessRunnable runnable, String description, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Lookups by URI or by process area throw before the registers collection or the area is used.
	 */
	public IProcessArea findProcessArea(URI uri, Collection registers, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IClientProcess getClientProcess(IProcessArea processArea, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IDevelopmentLine getDevelopmentLine(ITeamArea teamArea, IProgressMonitor monitor) 
															throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

}
