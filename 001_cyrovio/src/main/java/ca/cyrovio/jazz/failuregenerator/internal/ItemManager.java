/*
 * Implements the repository item manager interface with no behaviour of its own. Every method
 * declared to throw TeamRepositoryException throws a new one with a fixed message, and every other
 * method either does nothing or returns null. No state is kept, so listener registrations are
 * discarded and calls give the same outcome in any order. Code that fetches, refreshes or updates
 * items through this object gets the exception on the first such call. Listener bookkeeping and
 * cache lookups report nothing known.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.client.IItemManager;
import com.ibm.team.repository.client.ISharedItemChangeListener;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.util.IListener;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.Location;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ItemManager implements IItemManager
{

	/**
	 * The registration is dropped and no events are raised here, so a listener added for an item
	 * or for an item type is never called by this object.
	 */
	public void addItemChangeListener(IItem item, ISharedItemChangeListener listener) {}

	public void addItemChangeListener(IItemType type, ISharedItemChangeListener listener) {}

	/**
	 * The list is not read, so null, empty and full lists all behave the same and nothing is
	 * deleted.
	 */
	public void applyItemDeletes(List items) {}

	/**
	 * Returns null, not an empty list, so a caller that iterates the result without a null check
	 * fails with NullPointerException.
	 */
	public List applyItemUpdates(List items) {return null;}

	public List applyItemUpdatesAndDeletes(List updatedItems, List deletedItems) {return null;}

	/**
	 * Unlike the plain apply methods, this variant declares TeamRepositoryException. It throws
	 * before looking at the list or the monitor, so the monitor is never started or completed.
	 */
	public List applyItemUpdatesOrRefresh(List items, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List fetchAllStateHandles(IAuditableHandle auditable, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Every fetch overload throws the same exception, whether by handle or by Location, single or
	 * list, complete or partial. The desired flags and the register collection make no difference,
	 * so no argument yields an item.
	 */
	public IItem fetchCompleteItem(IItemHandle handle, int desired, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IItem fetchCompleteItem(Location location, int desired, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List fetchCompleteItems(List handles, int desired, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IAuditable fetchCompleteState(IAuditableHandle handle, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IAuditable fetchCompleteState(Location location, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List fetchCompleteStates(List handles, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IItem fetchPartialItem(IItemHandle handle, int desired, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IItem fetchPartialItem(Location location, int desired, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List fetchPartialItems(List handles, int desired, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IAuditable fetchPartialState(IAuditableHandle handle, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public IAuditable fetchPartialState(Location location, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public List fetchPartialStates(List handles, Collection register, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	/**
	 * Cache queries return null for any input, including items passed earlier to applyItemUpdates,
	 * because nothing is stored.
	 */
	public IItem getImmutableState(IItem item) {return null;}

	public List getKnownSharedItems(IItemType type) {return null;}

	public IItem getSharedItemIfKnown(IItemHandle handle) {return null;}

	public void purgeItemChangeListener(ISharedItemChangeListener listener) {}

	/**
	 * Throws even for an empty list, so a refresh cannot succeed as a no-op.
	 */
	public void refreshSharedItems(List items, IProgressMonitor monitor) throws TeamRepositoryException 
	{throw new TeamRepositoryException ("Jazz Failure Generator generated Exception");}

	public void removeItemChangeListener(IItem item, ISharedItemChangeListener listener) {}

	public void removeItemChangeListener(IItemType type, ISharedItemChangeListener listener) {}

	/**
	 * Returns null, so code that reaches the repository through this manager gets no repository
	 * object to continue with.
	 */
	public ITeamRepository teamRepository() {return null;}

	/**
	 * Like the item change listener methods, the generic listener methods keep no registry, so
	 * purge and remove have nothing to undo.
	 */
	public void addGenericListener(Object event, IListener listener) {}

	public void purgeGenericListener(IListener listener) {}

	public void removeGenericListener(Object event, IListener listener) {}

}
