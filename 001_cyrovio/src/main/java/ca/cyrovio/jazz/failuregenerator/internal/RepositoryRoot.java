/*
 * Implements the repository root item interface with constant answers. Getters return null, 0 or
 * false, and setters and state-changing methods do nothing. Because nothing is stored, setName has
 * no effect on getName, and the item reports no identity, state or history.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.IRepositoryRoot;
import com.ibm.team.repository.common.UUID;

import java.util.Date;

public class RepositoryRoot implements IRepositoryRoot
{

	public String getName() {return null;}
	
	/**
	 * Returns false, so code that branches on production mode takes its non-production path.
	 */
	public boolean isProductionMode() {return false;}

	public void setName(String name) {}

	public Object getAdapter(Class adapter) {return null;}

	public IItem getFullState() {return null;}

	public UUID getItemId() {return null;}

	public IItemType getItemType() {return null;}

	public Object getOrigin() {return null;}

	public UUID getStateId() {return null;}

	public boolean hasFullState() {return false;}

	public boolean hasStateId() {return false;}

	public boolean isAuditable() {return false;}

	public boolean isImmutable() {return false;}

	public boolean isSimple() {return false;}

	public boolean isUnmanaged() {return false;}

	/**
	 * makeImmutable and protect change nothing, so isImmutable still answers false afterwards.
	 */
	public void makeImmutable() {}

	public void protect() {}

	/**
	 * Both comparisons return false even when other is this same object, because there is no item
	 * id or state id to compare.
	 */
	public boolean sameItemId(IItemHandle other) {return false;}

	public boolean sameStateId(IItemHandle other) {return false;}

	/**
	 * Reports a size of 0 whatever has been set through setName.
	 */
	public long size() {return 0;}

	public IAuditableHandle getMergePredecessorState() {return null;}

	public IAuditableHandle getPredecessorState() {return null;}

	public boolean isNewItem() {return false;}

	public IItemHandle getItemHandle() {return null;}

	public IContributorHandle getModifiedBy() {return null;}

	public IItemHandle getStateHandle() {return null;}

	public IItem getWorkingCopy() {return null;}

	public boolean hasHistory() {return false;}

	public boolean isComplete() {return false;}

	public boolean isPropertySet(String propertyName) {return false;}

	public boolean isWorkingCopy() {return false;}

	public Date modified() {return null;}

}
