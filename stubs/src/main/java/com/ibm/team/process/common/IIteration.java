// Stand-in (stubs/) for IIteration of the Jazz team repository client: an iteration of a development line.
package com.ibm.team.process.common;

import java.util.Date;

public interface IIteration extends IProcessItem, IIterationHandle {

	public String getName();

	public void setName(String name);

	public String getId();

	public void setId(String id);

	public IDescription getDescription();

	public Date getStartDate();

	public void setStartDate(Date startDate);

	public Date getEndDate();

	public void setEndDate(Date endDate);

	public void setHasDeliverable(boolean hasDeliverable);

	public void setDevelopmentLine(IDevelopmentLineHandle developmentLine);
}
