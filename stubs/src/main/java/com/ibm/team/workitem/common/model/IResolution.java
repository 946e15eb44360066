// Stand-in (stubs/) for IResolution of the Jazz team repository client: the type of resolution identifiers.
package com.ibm.team.workitem.common.model;

public interface IResolution {
}
