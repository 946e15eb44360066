// Stand-in (stubs/) for IProcessArea of the Jazz team repository client: a project or team area.
package com.ibm.team.process.common;

public interface IProcessArea extends IProcessItem, IProcessAreaHandle {

	public String getName();

	/** The project area this area belongs to (itself for a project area). */
	public IProjectAreaHandle getProjectArea();
}
