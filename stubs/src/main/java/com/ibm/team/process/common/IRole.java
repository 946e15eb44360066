// Stand-in (stubs/) for IRole of the Jazz team repository client: a role a project area offers its members.
package com.ibm.team.process.common;

public interface IRole {

	public String getId();
}
