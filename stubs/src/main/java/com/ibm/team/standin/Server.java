// Stand-in (stubs/) for the Jazz team repository server: keeps users, project and team areas, development lines,
// iterations, work items and attributes in memory for the JVM's lifetime, seeded from jazz-seed.txt.
package com.ibm.team.standin;

import com.ibm.team.foundation.common.text.XMLString;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.service.ProcessDataValidationException;
import com.ibm.team.repository.common.IItemHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.workitem.common.expression.AttributeExpression;
import com.ibm.team.workitem.common.internal.workflow.EclipseWayWorkflow;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IState;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.Identifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

final class Server {

	private static final String SEED = "/jazz-seed.txt";
	/** The user id of the placeholder that owns new work items. */
	private static final String UNASSIGNED = "unassigned";
	private static Server seeded;

	private final String uri;
	/** Passwords by user id; users created later have none and cannot log in. */
	private final Map<String, String> passwords = new HashMap<String, String>();
	/** The stored state of every item, by id. */
	private final Map<UUID, Item> items = new LinkedHashMap<UUID, Item>();
	private int lastWorkItemId;

	private Server(String uri) {
		this.uri = uri;
	}

	/** The server at the URI: the seeded one is the only one. */
	static synchronized Server connect(String uri) throws TeamRepositoryException {
		if (seeded == null) {
			seeded = load();
		}
		// Only the seed's repository URI is accepted, trailing slashes aside; a real client can
		// reach any server by its URI.
		if (uri == null || !uri.replaceAll("/+$", "").equals(seeded.uri.replaceAll("/+$", ""))) {
			throw new TeamRepositoryException("No repository at " + uri);
		}
		return seeded;
	}

	synchronized Contributor login(String userId, String password) throws TeamRepositoryException {
		String expected = passwords.get(userId);
		if (expected == null || !expected.equals(password)) {
			throw new TeamRepositoryException("Wrong user id or password: " + userId);
		}
		return find(Contributor.class, c -> c.userId.equals(userId)).get(0);
	}

	synchronized Item get(UUID id) throws TeamRepositoryException {
		Item item = items.get(id);
		if (item == null) {
			throw new TeamRepositoryException("No item " + id);
		}
		return item;
	}

	synchronized <T extends Item> List<T> find(Class<T> type, Predicate<? super T> filter) {
		List<T> found = new ArrayList<T>();
		for (Item item : items.values()) {
			if (type.isInstance(item) && filter.test(type.cast(item))) {
				found.add(type.cast(item));
			}
		}
		return found;
	}

	/** Stores a copy of the item, so that later changes to the item are not stored. */
	synchronized Item save(Item item) {
		Item stored = item.copy(null, false);
		items.put(stored.itemId, stored);
		return stored;
	}

	synchronized Contributor saveContributor(Contributor contributor) throws TeamRepositoryException {
		if (isBlank(contributor.name) || isBlank(contributor.userId) || isBlank(contributor.emailAddress)) {
			throw new TeamRepositoryException("A user needs a name, a user id and an e-mail address");
		}
		if (!find(Contributor.class, c -> c.userId.equals(contributor.userId) && !c.itemId.equals(contributor.itemId)).isEmpty()) {
			throw new TeamRepositoryException("User id " + contributor.userId + " is taken");
		}
		return (Contributor) save(contributor);
	}

	/** Saves the items together; a development line may hold an iteration, and an iteration id, once only. */
	synchronized List<Item> saveProcessItems(IProcessItem[] processItems) throws TeamRepositoryException {
		Map<UUID, Item> saving = new HashMap<UUID, Item>();
		for (IProcessItem item : processItems) {
			saving.put(item.getItemId(), (Item) item);
		}
		for (Item item : saving.values()) {
			if (item instanceof DevelopmentLine) {
				Set<UUID> iterations = new HashSet<UUID>();
				Set<String> ids = new HashSet<String>();
				for (UUID id : ((DevelopmentLine) item).iterations) {
					Iteration iteration = (Iteration) (saving.containsKey(id) ? saving.get(id) : get(id));
					if (!iterations.add(id) || !ids.add(iteration.id)) {
						throw new ProcessDataValidationException("Duplicate iteration id '" + iteration.id
								+ "' in a development line");
					}
				}
			}
		}
		List<Item> stored = new ArrayList<Item>();
		for (IProcessItem item : processItems) {
			stored.add(save((Item) item));
		}
		return stored;
	}

	/** A new work item of the type, not yet saved: new, owned by the unassigned placeholder. */
	synchronized WorkItem newWorkItem(UUID type, UUID creator) throws TeamRepositoryException {
		WorkItem workItem = new WorkItem();
		workItem.type = type;
		workItem.projectArea = ((WorkItemType) get(type)).projectArea;
		workItem.owner = find(Contributor.class, c -> c.userId.equals(UNASSIGNED)).get(0).itemId;
		workItem.creator = creator;
		workItem.state = EclipseWayWorkflow.STATE_NEW;
		return workItem;
	}

	/** Saves the work item; a new one gets the next id. */
	synchronized WorkItem saveWorkItem(WorkItem workItem) {
		if (workItem.id == 0) {
			workItem.id = ++lastWorkItemId;
		}
		return (WorkItem) save(workItem);
	}

	synchronized Attribute createAttribute(UUID projectArea, String identifier, String type, String displayName)
			throws TeamRepositoryException {
		if (!find(Attribute.class, a -> a.projectArea.equals(projectArea) && a.identifier.equalsIgnoreCase(identifier)).isEmpty()) {
			throw new TeamRepositoryException("The project area has an attribute " + identifier);
		}
		return (Attribute) save(attribute(projectArea, identifier, type, displayName, false));
	}

	/** The work items of the project area that match the expression, by ascending id. */
	synchronized List<WorkItem> query(UUID projectArea, AttributeExpression expression) {
		Attribute attribute = (Attribute) expression.getAttribute();
		Object wanted = plain(expression.getValue());
		List<WorkItem> found = find(WorkItem.class, w -> w.projectArea.equals(projectArea)
				&& matches(expression.getOperation(), plain(w.valueOf(attribute)), wanted));
		found.sort(Comparator.comparingInt(w -> w.id));
		return found;
	}

	private static boolean matches(AttributeOperation operation, Object value, Object wanted) {
		switch (operation) {
		case EQUALS:
			return Objects.equals(value, wanted);
		case NOT_EQUALS:
			return !Objects.equals(value, wanted);
		// Every operation other than equality is treated as text containment, ordering ones
		// included; the real query engine compares each operation by its own meaning.
		default:
			return value != null && wanted != null && value.toString().contains(wanted.toString());
		}
	}

	/** A value as queries compare it: items by id, numbers as long, everything else as text. */
	private static Object plain(Object value) {
		if (value instanceof IItemHandle) {
			return ((IItemHandle) value).getItemId().toString();
		} else if (value instanceof Number) {
			return ((Number) value).longValue();
		} else if (value instanceof Identifier) {
			return ((Identifier<?>) value).getStringIdentifier();
		} else if (value instanceof XMLString) {
			return ((XMLString) value).getPlainText();
		}
		return value == null ? null : value.toString();
	}

	private static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	private static Attribute attribute(UUID projectArea, String identifier, String type, String displayName, boolean builtIn) {
		Attribute attribute = new Attribute();
		attribute.projectArea = projectArea;
		attribute.identifier = identifier;
		attribute.type = type;
		attribute.displayName = displayName;
		attribute.builtIn = builtIn;
		return attribute;
	}

	/**
	 * Reads the seed: one entry a line, its fields split by "|"; see jazz-seed.txt. Entries after a project
	 * belong to it, iterations to the team above them.
	 */
	private static Server load() throws TeamRepositoryException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream(SEED),
				StandardCharsets.UTF_8))) {
			Server server = null;
			ProjectArea project = null;
			DevelopmentLine line = null;
			for (String text = in.readLine(); text != null; text = in.readLine()) {
				String[] f = text.trim().split("\\s*\\|\\s*", -1);
				if (f[0].isEmpty() || f[0].startsWith("#")) {
					continue;
				} else if (f[0].equals("repository")) {
					server = new Server(f[1]);
				} else if (f[0].equals("user")) {
					server.addUser(f[1], f[2], f[3]);
				} else if (f[0].equals("project")) {
					project = server.addProject(f[1], list(f[2]), list(f[3]), list(f[4]));
				} else if (f[0].equals("team")) {
					line = server.addTeam(project, f[1]);
				} else if (f[0].equals("iteration")) {
					server.addIteration(line, f[1], f[2], date(f[3]), date(f[4]), f[5], f.length > 6 && f[6].equals("current"));
				} else if (f[0].equals("workitem")) {
					server.addWorkItem(project, f[1], f[2], Identifier.create(IState.class, f[3]), f[4]);
				} else {
					throw new TeamRepositoryException("Unknown seed entry: " + text);
				}
			}
			return server;
		} catch (IOException | RuntimeException e) {
			throw new TeamRepositoryException("Cannot read the seed " + SEED + ": " + e);
		}
	}

	private static List<String> list(String commaSeparated) {
		return Arrays.asList(commaSeparated.split("\\s*,\\s*"));
	}

	private static Date date(String yyyyMMdd) {
		return Date.from(LocalDate.parse(yyyyMMdd).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	private <T extends Item> T put(T item) {
		items.put(item.itemId, item);
		return item;
	}

	private void addUser(String userId, String password, String name) {
		Contributor user = new Contributor();
		user.userId = userId;
		user.name = name;
		user.emailAddress = userId + "@example.com";
		put(user);
		if (!password.isEmpty()) {
			passwords.put(userId, password);
		}
	}

	private ProjectArea addProject(String name, List<String> roles, List<String> categories, List<String> types) {
		ProjectArea project = put(new ProjectArea());
		project.name = name;
		project.roles.addAll(roles);
		for (String categoryName : categories) {
			Category category = put(new Category());
			category.name = categoryName;
			category.projectArea = project.itemId;
		}
		for (String typeId : types) {
			WorkItemType type = put(new WorkItemType());
			type.id = typeId;
			type.projectArea = project.itemId;
		}
		put(attribute(project.itemId, IWorkItem.ID_PROPERTY, "integer", "Id", true));
		put(attribute(project.itemId, IWorkItem.SUMMARY_PROPERTY, "string", "Summary", true));
		put(attribute(project.itemId, IWorkItem.TARGET_PROPERTY, "iteration", "Planned For", true));
		put(attribute(project.itemId, IWorkItem.STATE_PROPERTY, "state", "Status", true));
		return project;
	}

	private DevelopmentLine addTeam(ProjectArea project, String name) {
		DevelopmentLine line = put(new DevelopmentLine());
		TeamArea team = put(new TeamArea());
		team.name = name;
		team.projectArea = project.itemId;
		team.developmentLine = line.itemId;
		project.teamAreas.add(team.itemId);
		return line;
	}

	private void addIteration(DevelopmentLine line, String id, String name, Date start, Date end, String description,
			boolean current) {
		Iteration iteration = put(new Iteration());
		iteration.id = id;
		iteration.name = name;
		iteration.startDate = start;
		iteration.endDate = end;
		iteration.summary = description;
		iteration.developmentLine = line.itemId;
		line.iterations.add(iteration.itemId);
		if (current) {
			line.currentIteration = iteration.itemId;
		}
	}

	private void addWorkItem(ProjectArea project, String summary, String description, Identifier<IState> state,
			String ownerId) {
		WorkItem workItem = put(new WorkItem());
		workItem.id = ++lastWorkItemId;
		workItem.projectArea = project.itemId;
		workItem.type = find(WorkItemType.class, t -> t.projectArea.equals(project.itemId)).get(0).itemId;
		workItem.category = find(Category.class, c -> c.projectArea.equals(project.itemId)).get(0).itemId;
		workItem.summary = XMLString.createFromPlainText(summary);
		workItem.description = XMLString.createFromPlainText(description);
		workItem.state = state;
		workItem.owner = find(Contributor.class, c -> c.userId.equals(ownerId)).get(0).itemId;
		workItem.creator = workItem.owner;
	}
}
