// Stand-in (stubs/) for IWorkItemClient of the Jazz team repository client: work items, their types, categories
// and attributes. The members only the failure generator implements are not part of the stand-in and throw.
package com.ibm.team.workitem.client;

import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProcessAreaHandle;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamAreaHandle;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.transport.TeamContent;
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

public interface IWorkItemClient {

	public IWorkItemType findWorkItemType(IProjectAreaHandle projectArea, String id, IProgressMonitor monitor) throws TeamRepositoryException;

	public List<ICategory> findCategories(IProjectAreaHandle projectArea, ItemProfile<ICategory> profile, IProgressMonitor monitor) throws TeamRepositoryException;

	/** The same manager on every call. */
	public IWorkItemWorkingCopyManager getWorkItemWorkingCopyManager();

	/** The work item with this id, or null. */
	public IWorkItem findWorkItemById(int id, ItemProfile<IWorkItem> profile, IProgressMonitor monitor) throws TeamRepositoryException;

	/** The built-in attributes and the custom attributes of the project area. */
	public List<IAttribute> findAttributes(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException;

	/** A new custom attribute of the project area, of a type such as "long" or "string". */
	public IAttribute createAttribute(IProjectAreaHandle projectArea, String identifier, String type, String displayName, IProgressMonitor monitor) throws TeamRepositoryException;

	/**
	 * Each default method below throws at once, before looking at any argument, null included,
	 * where the library's client carries out the call; none of them touches the progress monitor.
	 */
	public default void addWorkItemListener(IWorkItemListener listener) {
		throw new UnsupportedOperationException();
	}

	public default IAttachment createAttachment(IProjectAreaHandle projectArea, String name, String contentType, String description, String comment, InputStream content, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	/**
	 * fetchCurrentWorkItem, resolveWorkItem and resolveWorkItems throw in this stub, where the
	 * library loads the work items of handles; of this interface's methods, only findWorkItemById
	 * gives back a work item here.
	 */
	public default IWorkItem fetchCurrentWorkItem(IWorkItemHandle workItemHandle, ItemProfile profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default TeamContent getImageContent(URI source, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IQueryClient getQueryClient() {
		throw new UnsupportedOperationException();
	}

	/**
	 * This throws here, while the library gives back the repository the client belongs to.
	 */
	public default ITeamRepository getTeamRepository() {
		throw new UnsupportedOperationException();
	}

	public default void removeWorkItemListener(IWorkItemListener listener) {
		throw new UnsupportedOperationException();
	}

	public default IWorkItem resolveWorkItem(IWorkItemHandle workItemHandle, ItemProfile profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List resolveWorkItems(List workItemHandles, ItemProfile profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default void saveInterval(IIteration iteration, boolean isPlanned, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	/**
	 * This throws here, where the library stores the work item; this stub stores work items
	 * through the save of a working copy.
	 */
	public default IDetailedStatus saveWorkItem(IWorkItem workItem, String typeId, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default void changeWorkItemType(IWorkItem workItem, IWorkItemType newWorkItemType, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IAttachment createAttachment(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategory createCategory(IProjectAreaHandle projectArea, String name, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IDeliverable createDeliverable(IProjectAreaHandle projectArea, String name, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IAttribute createNewAttribute(IProjectAreaHandle projectArea, String id, String name, String shortDescription, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategory createSubcategory(ICategoryHandle parentCategoryHandle, String name, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default long fetchMaxAttachmentSize(IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	/**
	 * This throws here, where the library looks up one attribute by its identifier; findAttributes
	 * above is the attribute lookup this stub answers.
	 */
	public default IAttribute findAttribute(IProjectAreaHandle projectArea, String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<IAttributeHandle> findBuiltInAttributes(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICombinedWorkflowInfos findCachedCombinedWorkflowInfos(IProjectAreaHandle projectAreaHandle) {
		throw new UnsupportedOperationException();
	}

	public default IEnumeration<? extends ILiteral> findCachedEnumeration(IAttribute attribute) {
		throw new UnsupportedOperationException();
	}

	public default ICategory findCachedUnassignedCategory(IProjectAreaHandle projectAreaHandle, ItemProfile<ICategory> profile) {
		throw new UnsupportedOperationException();
	}

	public default IWorkItemType findCachedWorkItemType(IProjectAreaHandle projectAreaHandle, String typeId) {
		throw new UnsupportedOperationException();
	}

	public default List<IWorkItemType> findCachedWorkItemTypes(IProjectAreaHandle projectAreaHandle) {
		throw new UnsupportedOperationException();
	}

	public default IWorkflowInfo findCachedWorkflowInfo(IWorkItem workItem) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Lookups of categories by team area throw here; only findCategories, for the whole project
	 * area, is answered in this stub.
	 */
	public default List<ICategory> findCategoriesOfTeamArea(ITeamAreaHandle teamAreaHandle, ItemProfile<ICategory> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<ICategory> findCategoriesOfTeamArea2(ITeamAreaHandle teamAreaHandle, ItemProfile<ICategory> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategoryHandle findCategoryById2(IProjectAreaHandle projectArea, CategoryId id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategoryHandle findCategoryByNamePath(IProjectAreaHandle projectArea, List<String> categories, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICombinedWorkflowInfos findCombinedWorkflowInfos(IProjectAreaHandle containingContextHandle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IDeliverable findDeliverableByName(IProjectAreaHandle projectArea, String name, ItemProfile<IDeliverable> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<IDeliverable> findDeliverablesByArtifact(IItemHandle artifact, ItemProfile<IDeliverable> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<IDeliverable> findDeliverablesByProjectArea(IProjectAreaHandle projectArea, boolean includeDeliverablesUnderTeamArea, ItemProfile<IDeliverable> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List findIntervals(IProjectAreaHandle projectArea, IDevelopmentLine developmentLine, ItemProfile profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List findPriorities(IProjectAreaHandle projectAreaHandle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IPriority findPriority(IProjectAreaHandle projectAreaHandle, String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IProcessAreaHandle findProcessArea(IWorkItemHandle workItemHandle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<String> findRequiredProperties(IWorkItem workItem, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List findSeverities(IProjectAreaHandle projectAreaHandle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ISeverity findSeverity(IProjectAreaHandle projectAreaHandle, String id, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategory findUnassignedCategory(IProjectAreaHandle projectAreaHandle, ItemProfile<ICategory> profile, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	/**
	 * This throws here, while findWorkItemType above, for a single type, is answered; the library
	 * lists the project area's work item types.
	 */
	public default List<IWorkItemType> findWorkItemTypes(IProjectAreaHandle projectArea, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IWorkflowInfo findWorkflowInfo(IWorkItem workItem, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IAuditableCommon getAuditableCommon() {
		throw new UnsupportedOperationException();
	}

	public default IWorkflowManager getWorkflowManager() {
		throw new UnsupportedOperationException();
	}

	public default ICategoryHandle guessCategory(IWorkItem workItem, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IEnumeration<? extends ILiteral> resolveEnumeration(IAttributeHandle attribute, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default String resolveHierarchicalName(ICategoryHandle category, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IWorkItemReferences resolveWorkItemReferences(IWorkItemHandle workItem, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IAttachment saveAttachment(IAttachment attachment, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IAttribute saveAttribute(IAttribute attribute, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default ICategory saveCategory(ICategory category, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IDeliverable saveDeliverable(IDeliverable deliverable, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default List<IDeliverable> saveDeliverables(List<IDeliverable> deliverables, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default IIteration saveInterval(IIteration iteration, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}

	public default void setDefaultTeamArea(ITeamAreaHandle teamAreaHandle, IProgressMonitor monitor) throws TeamRepositoryException {
		throw new UnsupportedOperationException();
	}
}
