// Stand-in (stubs/) for the team areas of the Jazz team repository, with their members and development line.
package com.ibm.team.standin;

import com.ibm.team.process.common.IProjectAreaHandle;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.UUID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TeamArea extends Item implements ITeamArea {

	String name;
	UUID projectArea;
	UUID developmentLine;
	List<UUID> members = new ArrayList<UUID>();
	/** The role ids of each member. */
	Map<UUID, List<String>> roleCasts = new LinkedHashMap<UUID, List<String>>();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IProjectAreaHandle getProjectArea() {
		return handle(projectArea);
	}

	@Override
	public IContributorHandle[] getMembers() {
		IContributorHandle[] handles = new IContributorHandle[members.size()];
		for (int i = 0; i < handles.length; i++) {
			handles[i] = handle(members.get(i));
		}
		return handles;
	}
}
