/*
 * Implements the Jazz IWorkItemClient interface so that every operation declaring
 * TeamRepositoryException throws one with the fixed message "Jazz Failure Generator generated
 * Exception", while the remaining methods do nothing or return null. Cached lookups return null,
 * so code that checks a cache first and then falls back to the matching find call reaches a
 * throwing method. The only non-null result comes from getWorkItemWorkingCopyManager, which hands
 * out a WorkItemWorkingCopyManager whose repository-backed calls fail the same way. The class has
 * no fields, so instances share no state and calls give the same outcome in any order.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamAreaHandle;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.transport.TeamContent;
import com.ibm.team.workitem.client.IDetailedStatus;
import com.ibm.team.workitem.client.IQueryClient;
import com.ibm.team.workitem.client.IWorkItemClient;
import com.ibm.team.workitem.client.IWorkItemListener;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.common.IAuditableCommon;
import com.ibm.team.workitem.common.internal.workflow.IWorkflowManager;
import com.ibm.team.workitem.common.model.CategoryId;
import com.ibm.team.workitem.common.model.IAttachment;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IAttributeHandle;
import com.ibm.team.workitem.common.model.ICategory;
import com.ibm.team.workitem.common.model.ICategoryHandle;
import com.ibm.team.workitem.common.model.IDeliverable;
import com.ibm.team.workitem.common.model.IEnumeration;
import com.ibm.team.workitem.common.model.ILiteral;
import com.ibm.team.workitem.common.model.IPriority;
import com.ibm.team.workitem.common.model.ISeverity;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;
import com.ibm.team.workitem.common.model.IWorkItemReferences;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.ItemProfile;
import com.ibm.team.workitem.common.workflow.ICombinedWorkflowInfos;
import com.ibm.team.workitem.common.workflow.IWorkflowInfo;

import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The rawtypes and unchecked entries cover overrides such as resolveWorkItems, findIntervals,
 * findPriorities and findSeverities, whose parameters and results use raw List and ItemProfile to
 * match the interface.
 */
@SuppressWarnings({ "unchecked", "deprecation", "rawtypes" })
public class WorkItemClient implements IWorkItemClient {

	// Implementation Methods
	
	@Override
	public void addWorkItemListener(IWorkItemListener listener) {
		// Nothing to do
	}
	

	// Both createAttachment overloads throw before touching their arguments; the content stream is
	// never read or closed here, so the caller still owns it and must close it.
	@Override
	public IAttachment createAttachment(IProjectAreaHandle projectArea,
			String name, String contentType, String description,
			String comment, InputStream content, IProgressMonitor monitor)
			throws TeamRepositoryException {
		// The message text is the same in every throwing method, so the message alone does not
		// show which operation failed; the stack trace does.
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Throws whether or not workItemHandle, profile or monitor is null, because no argument is
	// inspected before the throw.
	@Override
	public IWorkItem fetchCurrentWorkItem(IWorkItemHandle workItemHandle,
			ItemProfile profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// getImageContent fails for any URI, so no TeamContent is ever returned.
	@Override
	public TeamContent getImageContent(URI source, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Callers get null rather than an exception here, so code that chains a call onto the query
	// client fails with NullPointerException instead of TeamRepositoryException.
	@Override
	public IQueryClient getQueryClient() {
		// Not implemented
		return null;
	}

	// Returns null, so a caller that asks this client for its repository has no repository to work
	// with.
	@Override
	public ITeamRepository getTeamRepository() {
		// Not implemented
		return null;
	}

	// Unlike the other accessors, this one returns a usable object. A new manager is built on each
	// call, and because the manager has no fields, any two instances behave identically.
	@Override
	public IWorkItemWorkingCopyManager getWorkItemWorkingCopyManager() {
		return new WorkItemWorkingCopyManager();
	}

	// Registration and removal keep no listener list, so removing a listener that was never added
	// has no effect, and no listener is ever notified.
	@Override
	public void removeWorkItemListener(IWorkItemListener listener) {
		// Nothing to do
	}

	// resolveWorkItem and resolveWorkItems throw before looking at their handles; an empty list
	// gets the same exception as a full one.
	@Override
	public IWorkItem resolveWorkItem(IWorkItemHandle workItemHandle,
			ItemProfile profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List resolveWorkItems(List workItemHandles, ItemProfile profile,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Both saveInterval overloads throw without examining the iteration or the isPlanned flag, so
	// no iteration is written.
	@Override
	public void saveInterval(IIteration iteration, boolean isPlanned,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// saveWorkItem throws instead of returning an IDetailedStatus, so no status object reaches the
	// caller for any workItem or typeId.
	@Override
	public IDetailedStatus saveWorkItem(IWorkItem workItem, String typeId,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// The passed workItem is never used, because the exception is raised first.
	@Override
	public void changeWorkItemType(IWorkItem workItem,
			IWorkItemType newWorkItemType, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// The two-argument createAttachment overload fails just like the longer one, so neither
	// overload yields an IAttachment.
	@Override
	public IAttachment createAttachment(IProjectAreaHandle projectArea,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// createAttribute and createNewAttribute throw without checking the id, name or typeId
	// strings, so invalid or duplicate values get the same failure as valid ones.
	@Override
	public IAttribute createAttribute(IProjectAreaHandle projectArea,
			String name, String shortDescription, String typeId,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Category creation fails for top-level categories and subcategories alike; nothing is added
	// under the project area or the parent handle.
	@Override
	public ICategory createCategory(IProjectAreaHandle projectArea, String name,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// createDeliverable throws for any name, including an empty or repeated one.
	@Override
	public IDeliverable createDeliverable(IProjectAreaHandle projectArea,
			String name, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IAttribute createNewAttribute(IProjectAreaHandle projectArea,
			String id, String name, String shortDescription,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public ICategory createSubcategory(ICategoryHandle parentCategoryHandle,
			String name, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// fetchMaxAttachmentSize throws rather than returning a limit, so a caller cannot obtain any
	// size, not even zero.
	@Override
	public long fetchMaxAttachmentSize(IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Attribute lookups by id, the full list and the built-in list all throw; none of them returns
	// an empty list in place of the failure.
	@Override
	public IAttribute findAttribute(IProjectAreaHandle projectArea, String id,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List<IAttribute> findAttributes(IProjectAreaHandle projectArea,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List<IAttributeHandle> findBuiltInAttributes(
			IProjectAreaHandle projectArea, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Each findCached method returns null with no monitor and no exception; a caller that falls
	// back to findCombinedWorkflowInfos on null then gets the TeamRepositoryException.
	@Override
	public ICombinedWorkflowInfos findCachedCombinedWorkflowInfos(
			IProjectAreaHandle projectAreaHandle) {
		// Force a cache miss
		return null;
	}

	// A null result here pairs with resolveEnumeration, which throws, so an attribute's literals
	// cannot be obtained by either route.
	@Override
	public IEnumeration<? extends ILiteral> findCachedEnumeration(
			IAttribute attribute) {
		// Force a cache miss
		return null;
	}

	// Pairs with findUnassignedCategory, which throws, so this client offers no unassigned
	// category.
	@Override
	public ICategory findCachedUnassignedCategory(
			IProjectAreaHandle projectAreaHandle,
			ItemProfile<ICategory> profile) {
		// Force a cache miss
		return null;
	}

	// Together with findWorkItemType, which throws, this gives no IWorkItemType for any typeId.
	@Override
	public IWorkItemType findCachedWorkItemType(
			IProjectAreaHandle projectAreaHandle, String typeId) {
		// Force a cache miss
		return null;
	}

	// Returns null rather than an empty list, so iterating over the result without a null check
	// raises NullPointerException.
	@Override
	public List<IWorkItemType> findCachedWorkItemTypes(
			IProjectAreaHandle projectAreaHandle) {
		// Force a cache miss
		return null;
	}

	// Returns null for any workItem; findWorkflowInfo is the uncached counterpart and throws.
	@Override
	public IWorkflowInfo findCachedWorkflowInfo(IWorkItem workItem) {
		// Force a cache miss
		return null;
	}

	// Every category query throws, whether by project area, team area, id or name path, and an
	// empty name-path list is treated the same as a populated one.
	@Override
	public List<ICategory> findCategories(IProjectAreaHandle projectArea,
			ItemProfile<ICategory> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List<ICategory> findCategoriesOfTeamArea(
			ITeamAreaHandle teamAreaHandle, ItemProfile<ICategory> profile,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findCategoriesOfTeamArea2 behaves exactly like findCategoriesOfTeamArea here.
	@Override
	public List<ICategory> findCategoriesOfTeamArea2(
			ITeamAreaHandle teamAreaHandle, ItemProfile<ICategory> profile,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public ICategoryHandle findCategoryById2(IProjectAreaHandle projectArea,
			CategoryId id, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public ICategoryHandle findCategoryByNamePath(
			IProjectAreaHandle projectArea, List<String> categories,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// This uncached counterpart of findCachedCombinedWorkflowInfos throws instead of returning
	// null.
	@Override
	public ICombinedWorkflowInfos findCombinedWorkflowInfos(
			IProjectAreaHandle containingContextHandle, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Deliverable lookups fail for every name, artifact and project-area query, whether
	// includeDeliverablesUnderTeamArea is true or false.
	@Override
	public IDeliverable findDeliverableByName(IProjectAreaHandle projectArea,
			String name, ItemProfile<IDeliverable> profile,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List<IDeliverable> findDeliverablesByArtifact(IItemHandle artifact,
			ItemProfile<IDeliverable> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List<IDeliverable> findDeliverablesByProjectArea(
			IProjectAreaHandle projectArea,
			boolean includeDeliverablesUnderTeamArea,
			ItemProfile<IDeliverable> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findIntervals throws for any development line, so no iterations are listed.
	@Override
	public List findIntervals(IProjectAreaHandle projectArea,
			IDevelopmentLine developmentLine, ItemProfile profile,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Priority and severity lookups, both the list forms and the by-id forms, throw before the id
	// string is read.
	@Override
	public List findPriorities(IProjectAreaHandle projectAreaHandle,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IPriority findPriority(IProjectAreaHandle projectAreaHandle,
			String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findProcessArea returns no handle for any work item.
	@Override
	public IProcessAreaHandle findProcessArea(IWorkItemHandle workItemHandle, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findRequiredProperties throws rather than returning an empty list, so a caller cannot take
	// the result to mean the item has no required properties.
	@Override
	public List<String> findRequiredProperties(IWorkItem workItem,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public List findSeverities(IProjectAreaHandle projectAreaHandle,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public ISeverity findSeverity(IProjectAreaHandle projectAreaHandle,
			String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// This uncached counterpart of findCachedUnassignedCategory throws instead of returning null.
	@Override
	public ICategory findUnassignedCategory(IProjectAreaHandle projectAreaHandle,
			ItemProfile<ICategory> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findWorkItemById throws for every numeric id, including zero and negative values, because
	// the int is never read.
	@Override
	public IWorkItem findWorkItemById(int projectAreaItemId,
			ItemProfile<IWorkItem> profile, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IWorkItemType findWorkItemType(IProjectAreaHandle projectArea,
			String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// findWorkItemTypes throws for any project area, so callers get no type list from either this
	// method or findCachedWorkItemTypes.
	@Override
	public List<IWorkItemType> findWorkItemTypes(IProjectAreaHandle projectArea, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IWorkflowInfo findWorkflowInfo(IWorkItem workItem,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// getAuditableCommon and getWorkflowManager return null like getQueryClient and
	// getTeamRepository; only the working copy manager accessor returns an object.
	@Override
	public IAuditableCommon getAuditableCommon() {
		// Not implemented
		return null;
	}

	@Override
	public IWorkflowManager getWorkflowManager() {
		// Not implemented
		return null;
	}

	// guessCategory throws, so no category is proposed for the work item.
	@Override
	public ICategoryHandle guessCategory(IWorkItem workItem, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IEnumeration<? extends ILiteral> resolveEnumeration(IAttributeHandle attribute,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// resolveHierarchicalName throws, so no category path string is produced.
	@Override
	public String resolveHierarchicalName(ICategoryHandle category,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// resolveWorkItemReferences throws, so no link references are returned for any handle.
	@Override
	public IWorkItemReferences resolveWorkItemReferences(IWorkItemHandle workItem,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// Every save method throws before anything is persisted, and the argument object is left
	// exactly as the caller passed it.
	@Override
	public IAttachment saveAttachment(IAttachment attachment, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IAttribute saveAttribute(IAttribute attribute, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public ICategory saveCategory(ICategory category, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IDeliverable saveDeliverable(IDeliverable deliverable, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// saveDeliverables fails as a whole for any list, including an empty one, and no element is
	// saved.
	@Override
	public List<IDeliverable> saveDeliverables(List<IDeliverable> deliverables, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	@Override
	public IIteration saveInterval(IIteration iteration, IProgressMonitor monitor)
			throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

	// setDefaultTeamArea throws, so no default team area is ever set.
	@Override
	public void setDefaultTeamArea(ITeamAreaHandle teamAreaHandle,
			IProgressMonitor monitor) throws TeamRepositoryException {
		throw new TeamRepositoryException("Jazz Failure Generator generated Exception");
	}

}
