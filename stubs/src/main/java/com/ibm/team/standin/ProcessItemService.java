// Stand-in (stubs/) for the process item service of a Jazz team repository connection: project and team areas,
// development lines and iterations.
package com.ibm.team.standin;

import com.ibm.team.process.client.IClientProcess;
import com.ibm.team.process.client.IProcessItemService;
import com.ibm.team.process.client.workingcopies.ITeamAreaWorkingCopy;
import com.ibm.team.process.client.workingcopies.IWorkingCopyManager;
import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IDevelopmentLineHandle;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IProcessArea;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.IRole;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

class ProcessItemService implements IProcessItemService {

	private final TeamRepository repository;

	ProcessItemService(TeamRepository repository) {
		this.repository = repository;
	}

	/**
	 * The properties are ignored and every area comes back complete; the real service fetches only
	 * the listed properties.
	 */
	@Override
	public List findAllProjectAreas(Collection properties, IProgressMonitor monitor) throws TeamRepositoryException {
		return repository.find(ProjectArea.class, p -> true);
	}

	/** The process offers the roles of the area's project area. */
	@Override
	public IClientProcess getClientProcess(IProcessArea processArea, IProgressMonitor monitor) {
		return (area, roleMonitor) -> {
			ProjectArea project = (ProjectArea) repository.server().get(area.getProjectArea().getItemId());
			IRole[] roles = new IRole[project.roles.size()];
			for (int i = 0; i < roles.length; i++) {
				String id = project.roles.get(i);
				roles[i] = () -> id;
			}
			return roles;
		};
	}

	@Override
	public IWorkingCopyManager getWorkingCopyManager() {
		return area -> new TeamAreaWorkingCopy((TeamArea) repository.server().get(area.getItemId()).copy(repository, true));
	}

	@Override
	public IIteration createIteration() {
		Iteration iteration = new Iteration();
		iteration.origin = repository;
		iteration.workingCopy = true;
		return iteration;
	}

	@Override
	public IDevelopmentLine getDevelopmentLine(ITeamArea teamArea, IProgressMonitor monitor) throws TeamRepositoryException {
		if (teamArea == null) {
			throw new TeamRepositoryException("No team area given");
		}
		return repository.fetch(((TeamArea) repository.server().get(teamArea.getItemId())).developmentLine);
	}

	@Override
	public IIteration[] getCurrentIterations(IDevelopmentLineHandle developmentLine, IProgressMonitor monitor) throws TeamRepositoryException {
		DevelopmentLine line = (DevelopmentLine) repository.server().get(developmentLine.getItemId());
		if (line.currentIteration == null) {
			return new IIteration[0];
		}
		return new IIteration[] { repository.fetch(line.currentIteration) };
	}

	@Override
	public IProcessItem getMutableCopy(IProcessItem item) throws TeamRepositoryException {
		return (IProcessItem) repository.server().get(item.getItemId()).copy(repository, true);
	}

	@Override
	public IProcessItem save(IProcessItem item, IProgressMonitor monitor) throws TeamRepositoryException {
		return save(new IProcessItem[] { item }, monitor)[0];
	}

	@Override
	public IProcessItem[] save(IProcessItem[] items, IProgressMonitor monitor) throws TeamRepositoryException {
		List<IProcessItem> saved = new ArrayList<IProcessItem>();
		for (Item stored : repository.server().saveProcessItems(items)) {
			saved.add(repository.share(stored));
		}
		return saved.toArray(new IProcessItem[saved.size()]);
	}

	@Override
	public ITeamRepository getTeamRepository() {
		return repository;
	}

	/** Changes to a team's members, stored together by save. */
	private class TeamAreaWorkingCopy implements ITeamAreaWorkingCopy {

		private final TeamArea team;

		TeamAreaWorkingCopy(TeamArea team) {
			this.team = team;
		}

		@Override
		public void addMembers(IContributorHandle[] members) {
			for (IContributorHandle member : members) {
				if (!team.members.contains(member.getItemId())) {
					team.members.add(member.getItemId());
				}
			}
		}

		@Override
		public void removeMembers(IContributorHandle[] members) {
			for (IContributorHandle member : members) {
				team.members.remove(member.getItemId());
				team.roleCasts.remove(member.getItemId());
			}
		}

		@Override
		public void setRoleCast(IContributorHandle member, IRole[] roles) {
			List<String> ids = new ArrayList<String>();
			for (IRole role : roles) {
				ids.add(role.getId());
			}
			team.roleCasts.put(member.getItemId(), ids);
		}

		@Override
		public void save(IProgressMonitor monitor) throws TeamRepositoryException {
			repository.share(repository.server().save(team));
		}
	}
}
