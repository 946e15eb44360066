// Stand-in (stubs/) for IProjectArea of the Jazz team repository client.
package com.ibm.team.process.common;

import java.util.List;

public interface IProjectArea extends IProcessArea, IProjectAreaHandle {

	/** Handles of the project's team areas. */
	public List getTeamAreas();
}
