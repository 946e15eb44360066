// Stand-in (stubs/) for the work items of the Jazz team repository.
package com.ibm.team.standin;

import com.ibm.team.foundation.common.text.XMLString;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IAttributeHandle;
import com.ibm.team.workitem.common.model.ICategoryHandle;
import com.ibm.team.workitem.common.model.IResolution;
import com.ibm.team.workitem.common.model.IState;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkItem extends Item implements IWorkItem {

	int id;
	UUID projectArea;
	UUID type;
	UUID category;
	XMLString summary = XMLString.createFromPlainText("");
	XMLString description = XMLString.createFromPlainText("");
	UUID owner;
	UUID creator;
	long duration;
	Identifier<IState> state;
	Identifier<IResolution> resolution;
	UUID target;
	/** The values of the custom attributes added, by attribute id (null until set). */
	Map<UUID, Object> customValues = new LinkedHashMap<UUID, Object>();

	/** The value a query compares for the attribute. */
	Object valueOf(Attribute attribute) {
		if (!attribute.builtIn) {
			return customValues.get(attribute.itemId);
		} else if (attribute.identifier.equals(ID_PROPERTY)) {
			return id;
		} else if (attribute.identifier.equals(SUMMARY_PROPERTY)) {
			return summary;
		} else if (attribute.identifier.equals(TARGET_PROPERTY)) {
			return target;
		} else {
			return state;
		}
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setCategory(ICategoryHandle category) {
		this.category = id(category);
	}

	@Override
	public XMLString getHTMLSummary() {
		return summary;
	}

	@Override
	public void setHTMLSummary(XMLString summary) {
		this.summary = summary;
	}

	@Override
	public XMLString getHTMLDescription() {
		return description;
	}

	@Override
	public void setHTMLDescription(XMLString description) {
		this.description = description;
	}

	@Override
	public IContributorHandle getOwner() {
		return handle(owner);
	}

	@Override
	public void setOwner(IContributorHandle owner) {
		this.owner = id(owner);
	}

	@Override
	public IContributorHandle getCreator() {
		return handle(creator);
	}

	@Override
	public void setCreator(IContributorHandle creator) {
		this.creator = id(creator);
	}

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public Identifier<IState> getState2() {
		return state;
	}

	@Override
	public void setState2(Identifier<IState> state) {
		this.state = state;
	}

	@Override
	public Identifier<IResolution> getResolution2() {
		return resolution;
	}

	@Override
	public void setResolution2(Identifier<IResolution> resolution) {
		this.resolution = resolution;
	}

	@Override
	public IIterationHandle getTarget() {
		return handle(target);
	}

	@Override
	public void setTarget(IIterationHandle iteration) {
		target = id(iteration);
	}

	@Override
	public boolean hasCustomAttribute(IAttributeHandle attribute) {
		return customValues.containsKey(attribute.getItemId());
	}

	@Override
	public void addCustomAttribute(IAttributeHandle attribute) {
		customValues.putIfAbsent(attribute.getItemId(), null);
	}

	@Override
	public Object getValue(IAttribute attribute) {
		// Only the map of custom values is read here, for built-in attributes too, so this gives
		// null rather than the summary, owner or other built-in value the library returns for such
		// an attribute.
		return customValues.get(attribute.getItemId());
	}

	@Override
	public void setValue(IAttribute attribute, Object value) {
		// Every attribute, built-in ones included, is written to that map, so the built-in getters
		// such as getHTMLSummary don't see a value set this way, unlike the library.
		customValues.put(attribute.getItemId(), value);
	}

	@Override
	public String toString() {
		return "work item " + id + ": " + summary.getPlainText();
	}
}
