// Stand-in (stubs/) for IWorkItem of the Jazz team repository client: a work item and its attributes.
package com.ibm.team.workitem.common.model;

import com.ibm.team.foundation.common.text.XMLString;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.repository.common.IAuditable;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.IItemType;
import com.ibm.team.standin.WorkItem;

public interface IWorkItem extends IAuditable, IWorkItemHandle {

	public static final IItemType ITEM_TYPE = WorkItem::new;

	public static final ItemProfile<IWorkItem> FULL_PROFILE = new ItemProfile<IWorkItem>();

	/** Identifiers of the built-in attributes. */
	public static final String ID_PROPERTY = "id";
	public static final String SUMMARY_PROPERTY = "summary";
	public static final String TARGET_PROPERTY = "target";
	public static final String STATE_PROPERTY = "state";

	/** 0 until the work item is first saved. */
	public int getId();

	public void setCategory(ICategoryHandle category);

	public XMLString getHTMLSummary();

	public void setHTMLSummary(XMLString summary);

	public XMLString getHTMLDescription();

	public void setHTMLDescription(XMLString description);

	public IContributorHandle getOwner();

	public void setOwner(IContributorHandle owner);

	public IContributorHandle getCreator();

	public void setCreator(IContributorHandle creator);

	/** In milliseconds. */
	public long getDuration();

	public void setDuration(long duration);

	public Identifier<IState> getState2();

	public void setState2(Identifier<IState> state);

	public Identifier<IResolution> getResolution2();

	public void setResolution2(Identifier<IResolution> resolution);

	/** The iteration the work item is planned for, or null. */
	public IIterationHandle getTarget();

	public void setTarget(IIterationHandle iteration);

	public boolean hasCustomAttribute(IAttributeHandle attribute);

	public void addCustomAttribute(IAttributeHandle attribute);

	/** The value of a custom attribute, null until set. */
	public Object getValue(IAttribute attribute);

	public void setValue(IAttribute attribute, Object value);
}
