// Stand-in (stubs/) for IProjectAreaHandle of the Jazz team repository client.
package com.ibm.team.process.common;

public interface IProjectAreaHandle extends IProcessAreaHandle {
}
