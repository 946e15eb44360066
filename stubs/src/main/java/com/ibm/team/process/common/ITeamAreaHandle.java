// Stand-in (stubs/) for ITeamAreaHandle of the Jazz team repository client.
package com.ibm.team.process.common;

public interface ITeamAreaHandle extends IProcessAreaHandle {
}
