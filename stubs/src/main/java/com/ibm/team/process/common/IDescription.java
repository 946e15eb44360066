// Stand-in (stubs/) for IDescription of the Jazz team repository client: the description of an iteration.
package com.ibm.team.process.common;

public interface IDescription {

	public String getSummary();

	public void setSummary(String summary);
}
