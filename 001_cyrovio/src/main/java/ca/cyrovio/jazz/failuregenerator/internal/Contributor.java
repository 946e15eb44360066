/*
 * Implements IContributor as an empty item with no fields: every getter returns null, false or 0,
 * and every setter and state-changing method does nothing, so nothing set on it is ever read back.
 */
package ca.cyrovio.jazz.failuregenerator.internal;

import com.ibm.team.repository.common.IAuditableHandle;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorDetailsHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.repository.common.UUID;

import java.util.Date;

public class Contributor implements IContributor {

	public IContributorDetailsHandle getDetails() {
		return null;
	}

	public String getEmailAddress() {
		return null;
	}

	public String getName() {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public boolean isArchived() {
		return false;
	}

	/**
	 * Setters discard their value; after setName("x"), getName still returns null.
	 */
	public void setArchived(boolean arg0) {

	}

	public void setDetails(IContributorDetailsHandle arg0) {

	}

	public void setEmailAddress(String arg0) {

	}

	public void setName(String arg0) {

	}

	public void setUserId(String arg0) {

	}

	public Object getAdapter(Class arg0) {
		return null;
	}

	public IItem getFullState() {
		return null;
	}

	public UUID getItemId() {
		return null;
	}

	public IItemType getItemType() {
		return null;
	}

	public Object getOrigin() {
		return null;
	}

	public UUID getStateId() {
		return null;
	}

	public boolean hasFullState() {
		return false;
	}

	public boolean hasStateId() {
		return false;
	}

	public boolean isAuditable() {
		return false;
	}

	public boolean isImmutable() {
		return false;
	}

	public boolean isSimple() {
		return false;
	}

	public boolean isUnmanaged() {
		return false;
	}

	/**
	 * makeImmutable and protect change nothing, so isImmutable stays false afterwards.
	 */
	public void makeImmutable() {

	}

	public void protect() {

	}

	/**
	 * Returns false even when the handle is this object, because no id is held to compare.
	 */
	public boolean sameItemId(IItemHandle arg0) {
		return false;
	}

	public boolean sameStateId(IItemHandle arg0) {
		return false;
	}

	/**
	 * Reports a size of 0 for every instance.
	 */
	public long size() {
		return 0;
	}

	public IAuditableHandle getMergePredecessorState() {
		return null;
	}

	public IAuditableHandle getPredecessorState() {
		return null;
	}

	public boolean isNewItem() {
		return false;
	}

	public IItemHandle getItemHandle() {
		return null;
	}

	public Date modified() {
		return null;
	}

	public IContributorHandle getModifiedBy() {
		return null;
	}

	public IItemHandle getStateHandle() {
		return null;
	}

	/**
	 * No working copy exists, so this is null while isWorkingCopy is false.
	 */
	public IItem getWorkingCopy() {
		return null;
	}

	public boolean hasHistory() {
		return false;
	}

	public boolean isComplete() {
		return false;
	}

	public boolean isPropertySet(String arg0) {
		return false;
	}

	public boolean isWorkingCopy() {
		return false;
	}

}
