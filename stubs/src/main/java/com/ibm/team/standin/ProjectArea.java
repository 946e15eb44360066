// Stand-in (stubs/) for the project areas of the Jazz team repository, with their roles.
package com.ibm.team.standin;

import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.repository.common.UUID;

import java.util.ArrayList;
import java.util.List;

class ProjectArea extends Item implements IProjectArea {

	String name;
	List<UUID> teamAreas = new ArrayList<UUID>();
	List<String> roles = new ArrayList<String>();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IProjectAreaHandle getProjectArea() {
		return handle(itemId);
	}

	@Override
	public List getTeamAreas() {
		List<Handle> handles = new ArrayList<Handle>();
		for (UUID id : teamAreas) {
			handles.add(handle(id));
		}
		return handles;
	}
}
