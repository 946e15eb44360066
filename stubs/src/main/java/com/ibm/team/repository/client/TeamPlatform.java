// Stand-in (stubs/) for TeamPlatform of the Jazz team repository client: hands out repositories of the
// in-memory server (com.ibm.team.standin).
package com.ibm.team.repository.client;

import com.ibm.team.standin.TeamRepository;

public final class TeamPlatform {

	private static volatile boolean started;

	private TeamPlatform() {
	}

	public static void startup() {
		started = true;
	}

	public static ITeamRepositoryService getTeamRepositoryService() {
		if (!started) {
			throw new IllegalStateException("TeamPlatform.startup() has not been called");
		}
		return TeamRepository::new;
	}
}
