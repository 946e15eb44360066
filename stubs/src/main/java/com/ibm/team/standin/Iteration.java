// Stand-in (stubs/) for the iterations of the Jazz team repository.
package com.ibm.team.standin;

import com.ibm.team.process.common.IDescription;
import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.UUID;

import java.util.Date;

/**
 * Setters here, the description's included, never check for a working copy, unlike the Jazz
 * client, which throws on an immutable item.
 */
class Iteration extends Item implements IIteration {

	String name;
	String id;
	String summary;
	Date startDate;
	Date endDate;
	boolean hasDeliverable;
	UUID developmentLine;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	/** The description writes through to this iteration. */
	@Override
	public IDescription getDescription() {
		return new IDescription() {
			@Override
			public String getSummary() {
				return summary;
			}

			@Override
			public void setSummary(String text) {
				summary = text;
			}
		};
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@Override
	public void setHasDeliverable(boolean hasDeliverable) {
		this.hasDeliverable = hasDeliverable;
	}

	@Override
	public void setDevelopmentLine(IDevelopmentLineHandle developmentLine) {
		this.developmentLine = id(developmentLine);
	}
}
