/*
 * Wraps a Jazz repository connection with helpers that pick a project area and a team area, manage
 * contributors and team roles, create and edit work items, keep iterations on the team area's
 * development line, handle custom work item attributes and run work item queries. Project-scoped
 * calls read the projectArea field and team-scoped calls read teamArea, so a caller selects a
 * project area first and then a team area, whose search itself reads projectArea. Work item
 * setters edit the item obtained from JazzWorkItemCopyManager, and save(IWorkItem) commits through
 * the work item client's working copy manager and then drops that copy. Services come from
 * ServiceLookup, and repository calls pass the shared monitor field.
 */
package ca.cyrovio.jazzconnect.internal;

import ca.cyrovio.jazzconnect.IJazzManagement;
import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.Resolution;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.foundation.common.text.XMLString;
import com.ibm.team.process.client.IClientProcess;
import com.ibm.team.process.client.IProcessClientService;
import com.ibm.team.process.client.workingcopies.ITeamAreaWorkingCopy;
import com.ibm.team.process.common.IDevelopmentLine;
import com.ibm.team.process.common.IIteration;
import com.ibm.team.process.common.IIterationHandle;
import com.ibm.team.process.common.IProcessItem;
import com.ibm.team.process.common.IProjectArea;
import com.ibm.team.process.common.IRole;
import com.ibm.team.process.common.ITeamArea;
import com.ibm.team.process.common.service.ProcessDataValidationException;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.IContributor;
import com.ibm.team.repository.common.IContributorHandle;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.client.IWorkItemWorkingCopyManager;
import com.ibm.team.workitem.client.WorkItemWorkingCopy;
import com.ibm.team.workitem.common.expression.Expression;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.ICategory;
import com.ibm.team.workitem.common.model.ICategoryHandle;
import com.ibm.team.workitem.common.model.IResolution;
import com.ibm.team.workitem.common.model.IState;
import com.ibm.team.workitem.common.model.IWorkItem;
import com.ibm.team.workitem.common.model.IWorkItemHandle;
import com.ibm.team.workitem.common.model.IWorkItemType;
import com.ibm.team.workitem.common.model.Identifier;
import com.ibm.team.workitem.common.query.IQueryResult;
import com.ibm.team.workitem.common.query.IResolvedResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class JazzUtilities implements IJazzUtilities, IJazzManagement{

	/**
	 * Selected project area; set only by fetchProjectArea and cleared by getProjectArea(String),
	 * and read by team area, role, work item, attribute and query calls.
	 */
	IProjectArea projectArea;
	/**
	 * Selected team area; its development line is the target of every iteration method, and
	 * addUserToTeam adds members to it.
	 */
	ITeamArea teamArea;
	/**
	 * Progress monitor passed to repository calls; the constructor replaces null with a
	 * NullProgressMonitor, but setProgressMonitor stores its argument as given.
	 */
	IProgressMonitor monitor;
	ServiceLookup lookup;
	IJazzConnectionInternal connection;
	JazzWorkItemCopyManager copyManager;
	Logger log;

	public JazzUtilities(IJazzConnectionInternal connection, IProgressMonitor monitor) throws TeamRepositoryException {
		this.connection = connection;
		if(monitor == null){
			this.monitor = new NullProgressMonitor();
		}else{
			this.monitor = monitor;
		}
		this.lookup = new ServiceLookup(connection);
		// Receives the monitor argument as passed to the constructor, not the field set above.
		this.copyManager = new JazzWorkItemCopyManager(this.lookup, monitor);
		// Package.toString prefixes "package ", so the logger name is "package
		// ca.cyrovio.jazzconnect.internal".
		this.log = Logger.getLogger(getClass().getPackage().toString());
	}

	@Override
	public void setProgressMonitor(IProgressMonitor monitor){
		this.monitor = monitor;
	}

	/*
	 * Team Area Management
	 */
	@Override
	public boolean fetchTeamArea(String teamAreaName) throws TeamRepositoryException {
		List<ITeamArea> teamAreas = projectArea.getTeamAreas();
		// getTeamAreas yields handles, so they are fetched as complete items before their names
		// can be read; requires projectArea to be set.
		teamAreas = (List<ITeamArea>) this.connection.getRepositoryConnection().itemManager().fetchCompleteItems(projectArea.getTeamAreas(), 0, monitor);
		Iterator<ITeamArea> iter = teamAreas.iterator();

		// Stops at the first matching name, and if teamArea is already set the loop never runs and
		// the existing area is kept, which is why getTeamArea(String) clears it first.
		while (iter.hasNext() && teamArea == null) {
			ITeamArea tArea = iter.next();
			if (tArea.getName().equals(teamAreaName))
				teamArea = tArea;
		}
		// The assertion fires only when assertions are enabled; otherwise a missing name just
		// yields false.
		assert (teamArea != null) : "Ooops, no team area!!!";
		if(teamArea != null)
			return true;
		else
			return false;
	}

	@Override
	public List<String> getAllTeamAreaNames() throws TeamRepositoryException{
		List<ITeamArea> teamAreas = projectArea.getTeamAreas();
		List<String> teamAreaNames = new LinkedList<String>();
		// Names come from fully fetched team areas, in the order the project area lists them.
		teamAreas = (List<ITeamArea>) this.connection.getRepositoryConnection().itemManager().fetchCompleteItems(projectArea.getTeamAreas(), 0, monitor);
		Iterator<ITeamArea> iter = teamAreas.iterator();

		while(iter.hasNext()){
			ITeamArea tArea = iter.next();
			teamAreaNames.add(tArea.getName());
		}
		return teamAreaNames;
	}

	@Override
	public ITeamArea getTeamArea(){
		return teamArea;
	}

	@Override
	public ITeamArea getTeamArea(String teamAreaName) throws TeamRepositoryException {		
		// Clearing first forces a fresh search, so the result is null when no team area has that
		// name.
		teamArea = null;
		fetchTeamArea(teamAreaName);
		return getTeamArea();
	}

	/*
	 * Project Area Management
	 */
	@Override
	public boolean fetchProjectArea(String projectAreaName) throws TeamRepositoryException {
		assert (projectAreaName != null && projectAreaName.length() > 0) : "Invalid Project Area Name";
		IProjectArea projArea = null;

		List<IProjectArea> projectAreaList = null;

		// ALL_PROPERTIES loads each area with its properties, so getName can be read without a
		// further fetch.
		projectAreaList = lookup.getProcessItemService().findAllProjectAreas(IProcessClientService.ALL_PROPERTIES, monitor);
		assert (projectAreaList != null && projectAreaList.size() > 0) : "No Project Area found";

		Iterator<IProjectArea> iter = projectAreaList.iterator();

		// Every entry is checked, so with duplicate names the last match wins; with no match
		// projectArea keeps whatever it held before.
		while (iter.hasNext()) {
			projArea = iter.next();
			if (projArea.getName().equals(projectAreaName))
				projectArea = projArea;
		}

		assert (projArea != null) : "Unable to retrieve Project Area";
		if(projectArea != null)
			return true;
		else
			return false;
	}

	@Override
	public List<String> getAllProjectAreaNames() throws TeamRepositoryException {
		List<IProjectArea> projectAreaList = null;
		IProjectArea projArea = null;
		List<String> projectAreaNames = new LinkedList<String>();

		projectAreaList = lookup.getProcessItemService().findAllProjectAreas(IProcessClientService.ALL_PROPERTIES, monitor);
		Iterator<IProjectArea> iter = projectAreaList.iterator();
		while(iter.hasNext()){
			projArea = iter.next();
			projectAreaNames.add(projArea.getName());
		}
		return projectAreaNames;
	}

	@Override
	public IProjectArea getProjectArea() {
		return projectArea;
	}

	@Override
	public IProjectArea getProjectArea(String projectAreaName) throws TeamRepositoryException {
		// Clearing first makes the result null when no project area has that name, instead of a
		// leftover selection.
		projectArea = null;
		fetchProjectArea(projectAreaName);
		return getProjectArea();
	}

	/*
	 *  User management
	 */
	@Override
	public void createUser(String username, String userID, String eMail) throws TeamRepositoryException{
		// Builds a new contributor item in memory; it exists in the repository only after
		// saveContributor succeeds.
		IContributor user = (IContributor) IContributor.ITEM_TYPE.createItem();
		user.setName(username);
		user.setUserId(userID);
		user.setEmailAddress(eMail);
		this.connection.getRepositoryConnection().contributorManager().saveContributor(user, this.monitor);
	}

	@Override
	public void createUser(String username, String userID) throws TeamRepositoryException{
		// The mail address is formed from the user ID and a fixed domain.
		createUser(username, userID, userID + "@example.com");
	}

	@Override
	public void createUser(String username) throws TeamRepositoryException{
		// The ID is the name with its whitespace removed, as done by createUserID.
		String userID = createUserID(username);
		createUser(username, userID, userID+"@example.com");
	}

	@Override
	public IContributor getExistingUserByID(String userID) throws TeamRepositoryException {
		return this.connection.getRepositoryConnection().contributorManager().fetchContributorByUserId(userID, monitor);
	}

	@Override
	public List<String> getAllExistingUser() throws TeamRepositoryException{
		List<String> userNames = new LinkedList<String>();
		List<IContributor> userList = this.connection.getRepositoryConnection().contributorManager().fetchAllContributors(monitor);
		for(IContributor con:userList){
			userNames.add(con.getName());
		}
		return userNames;
	}

	@Override
	public IContributor getExistingUserByName(String username) throws TeamRepositoryException {
		// Scans every contributor and compares display names exactly; the first match is returned.
		List<IContributor> userList = this.connection.getRepositoryConnection().contributorManager().fetchAllContributors(monitor);
		for(IContributor con : userList){
			if(con.getName().equals(username))
				return con;
		}
		// getUserByName depends on this exception to detect that the user must be created.
		throw new TeamRepositoryException("Requestet Username not found");
	}

	@Override
	public IContributor getUserByName(String username) throws TeamRepositoryException {
		IContributor user = null;
		// Looks up by display name, creates the contributor when missing, then reads it back so
		// the returned object is the stored one.
		try{
			user = getExistingUserByName(username);
		}catch(TeamRepositoryException e) {		//user does not exist yet
			try{
				createUser(username, createUserID(username));	//create it
				user = getExistingUserByName(username);
			}catch(TeamRepositoryException e2){
				// Logs the message of the first lookup failure, not the creation failure, before
				// throwing a new exception.
				log.severe(e.getMessage());
				throw new TeamRepositoryException("Cannot create user");
			}
		}

		return user;		
	}

	@Override
	public String getUserName(IContributor user){
		return user.getName();
	}

	/**
	 * Create an ID for a user from his first and last name
	 */
	private String createUserID(String username){
		// Concatenates the whitespace-separated tokens, so "First Middle Last" becomes
		// "FirstMiddleLast"; a blank name gives an empty ID.
		String userID = "";
		StringTokenizer tokenizer = new StringTokenizer(username);
		while(tokenizer.hasMoreTokens()){
			userID += tokenizer.nextToken();
		}
		return userID;
	}

	@Override
	public void addUserToTeam(IContributor user, String role) throws TeamRepositoryException {
		IRole roleCast = null;
		// Roles are read from the project area's process, so a role ID not defined there fails
		// with "Role not found".
		IClientProcess client = lookup.getProcessItemService().getClientProcess(projectArea, monitor);
		IRole[] roles = client.getRoles(projectArea, monitor);
		log.finest("Roles found: " + roles.length);
		// Every role is checked; if several share the ID, the last one is used.
		for(IRole r : roles){
			log.finest("Role: " + r.getId());
			if(r.getId().equals(role)){
				roleCast = r;
			}
		}
		if(roleCast == null){
			throw new TeamRepositoryException("Role not found");
		}

		// A private working copy of the selected team area is edited and saved; teamArea must have
		// been selected before this call.
		ITeamAreaWorkingCopy copy = (ITeamAreaWorkingCopy) lookup.getProcessItemService().
				getWorkingCopyManager().createPrivateWorkingCopy(teamArea);
		copy.addMembers(new IContributor[]{user});
		// Replaces the user's role assignment in this team area with the single found role.
		copy.setRoleCast(user, new IRole[]{roleCast});		
		copy.save(monitor);
	}

	/*
	 * Work item management
	 */

	@Override
	public IWorkItem createWorkItem() throws TeamRepositoryException {
		assert (projectArea != null) : "No project area available";
		IWorkItem workItem = null;

		// Always creates the work item type with ID "defect" in the selected project area.
		IWorkItemType workItemType = lookup.getWorkItemClient().findWorkItemType(projectArea, "defect", monitor);
		assert (workItemType != null) : "workItemType not set!!!";

		List<ICategory> findCategories = lookup.getWorkItemClient().findCategories(projectArea.getProjectArea(), ICategory.FULL_PROFILE, monitor);
		assert (!findCategories.isEmpty()) : "Categories not found!";

		// Takes the first category the client returns as the filed-against category.
		ICategoryHandle category = findCategories.get(0);
		// connectNew registers a new working copy with the work item client's manager; nothing is
		// stored until save(IWorkItem) runs.
		IWorkItemHandle handle = lookup.getWorkItemClient().getWorkItemWorkingCopyManager().connectNew(workItemType, monitor);
		WorkItemWorkingCopy wc = lookup.getWorkItemClient().getWorkItemWorkingCopyManager().getWorkingCopy(handle);
		// The returned work item is the working copy's own item, so later edits to it are part of
		// the pending save.
		workItem = wc.getWorkItem();
		workItem.setCategory(category);
		workItem.setHTMLSummary(XMLString.createFromPlainText("Enter Summary Here..."));
		workItem.setHTMLDescription(XMLString.createFromPlainText("Description... please fill me!"));

		return workItem;		
	}

	@Override
	public IWorkItem createWorkItem(String summary, String description, String owner, String creator, int duration, List<IAttribute> customAttributes) throws TeamRepositoryException{
		// Each following setter edits the item obtained from copyManager for this work item, and
		// the owner and creator setters create missing users by name.
		IWorkItem workItem = createWorkItem();
		setSummary(workItem, summary);
		setDescription(workItem, description);
		setOwner(workItem, owner);
		setCreator(workItem, creator);
		setDuration(workItem, duration);
		//TODO: custom attributes
		return workItem;
	}

	@Override
	public boolean save(IWorkItem workItem){
		boolean isSuccessfullySaved = false;

		try {
			IWorkItemWorkingCopyManager manager = lookup.getWorkItemClient().getWorkItemWorkingCopyManager();
			// Connects with the full profile so the working copy holds every attribute before
			// saving.
			manager.connect(workItem, IWorkItem.FULL_PROFILE, monitor);
			WorkItemWorkingCopy copy = manager.getWorkingCopy(workItem);
			// Rebinds workItem to the working copy's item, so disconnect and removeWorkingCopy
			// both receive that instance.
			workItem = copy.getWorkItem();
			copy.save(monitor);
			manager.disconnect(workItem);
			// Drops the copy held by copyManager for this item after the commit.
			copyManager.removeWorkingCopy(workItem);
			isSuccessfullySaved = true;
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}

		return isSuccessfullySaved;
	}

	@Override
	public IWorkItem getWorkItemByID(int id){
		IWorkItem workItem = null;
		try {
			// Returns null when the lookup throws; the failure is only logged.
			workItem = lookup.getWorkItemClient().findWorkItemById(id, IWorkItem.FULL_PROFILE, monitor);
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}
		return workItem;
	}

	@Override
	public void setDescription(IWorkItem workItem, String description) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		wi.setHTMLDescription(XMLString.createFromPlainText(description));
	}

	@Override
	public String getDescription(IWorkItem workItem){
		// Converts the stored HTML text back to plain text, the reverse of the XMLString
		// conversion in the setter.
		return workItem.getHTMLDescription().getPlainText();
	}

	@Override
	public void setSummary(IWorkItem workItem, String summary) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		wi.setHTMLSummary(XMLString.createFromPlainText(summary));
	}

	@Override
	public String getSummary(IWorkItem workItem){
		return workItem.getHTMLSummary().getPlainText();
	}

	@Override
	public void setOwner(IWorkItem workItem, String owner) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		try {
			// Missing users are created through getUserByName; if that fails the error is logged
			// and the owner stays unchanged.
			IContributor contributor = getUserByName(owner);
			wi.setOwner(contributor);
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}

	}

	@Override
	public String getOwner(IWorkItem workItem){
		IContributorHandle handle = workItem.getOwner();
		// The contributor is fetched from the repository the handle came from, not through the
		// lookup service.
		ITeamRepository repo = (ITeamRepository) handle.getOrigin();
		try {
			IContributor contrib = (IContributor) repo.itemManager().fetchCompleteItem(handle, 0, null);
			contrib.getUserId();
			return contrib.getName();
		} catch (TeamRepositoryException e) {
			e.printStackTrace();
		}
		// Reached only when fetching the contributor fails.
		return "Unassigned";
	}

	@Override
	public void setCreator(IWorkItem workItem, String creator) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		try {
			// Same create-if-missing rule and silent failure as setOwner.
			IContributor contributor = getUserByName(creator);
			wi.setCreator(contributor);
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}
	}

	@Override
	public void setDuration(IWorkItem workItem, int estimatedHours) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		// The cast to long happens before the multiplications so the product does not overflow
		// int: 8 hours gives 28,800,000 ms, while in int arithmetic anything above 596 hours would
		// wrap.
		wi.setDuration((long) estimatedHours * 1000 * 3600);
	}

	@Override
	public int getDuration(IWorkItem workItem){
		// Integer division truncates, so 5,400,000 ms (1.5 hours) yields 1.
		int duration = (int) (workItem.getDuration()/1000/3600);

		// A negative stored duration is reported as 0.
		return duration>=0 ? duration : 0;
	}

	@Override
	public void setState(IWorkItem workItem, State state) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		// The state identifier is the enum constant's toString text, so the enum's text must match
		// the workflow's state IDs.
		wi.setState2(Identifier.create(IState.class, state.toString()));
	}

	@Override
	public State getState(IWorkItem workItem){
		State state;
		// Each known state is compared in turn; anything unmatched, including a null state, falls
		// through to VERIFIED.
		if(Identifier.create(IState.class, State.CLOSED.toString()).equals(workItem.getState2())){
			state = State.CLOSED;
		}else if(Identifier.create(IState.class, State.IN_PROGRESS.toString()).equals(workItem.getState2())){
			state = State.IN_PROGRESS;
		}else if(Identifier.create(IState.class, State.NEW.toString()).equals(workItem.getState2())){
			state = State.NEW;
		}else if(Identifier.create(IState.class, State.REOPENED.toString()).equals(workItem.getState2())){
			state = State.REOPENED;
		}else if(Identifier.create(IState.class, State.RESOLVED.toString()).equals(workItem.getState2())){
			state = State.RESOLVED;
		}else{
			state = State.VERIFIED;
		}
		return state;
	}

	@Override
	public void setResolution(IWorkItem workItem, Resolution resolution) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		// The resolution identifier is formed from the enum constant's toString text, like
		// setState.
		wi.setResolution2(Identifier.create(IResolution.class, resolution.toString()));
	}

	@Override
	public Resolution getResolution(IWorkItem workItem){
		Resolution resolution;
		// Unmatched or null resolutions fall through to DUPLICATE.
		if(Identifier.create(IResolution.class, Resolution.INVALID.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.INVALID;
		}else if(Identifier.create(IResolution.class, Resolution.FIXED.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.FIXED;
		}else if(Identifier.create(IResolution.class, Resolution.FIXED_UPSTREAM.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.FIXED_UPSTREAM;
		}else if(Identifier.create(IResolution.class, Resolution.WONTFIX.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.WONTFIX;
		}else if(Identifier.create(IResolution.class, Resolution.WORKSFORME.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.WORKSFORME;
		}else if(Identifier.create(IResolution.class, Resolution.LATER.toString()).equals(workItem.getResolution2())){
			resolution = Resolution.LATER;
		}else{
			resolution = Resolution.DUPLICATE;
		}
		return resolution;
	}

	@Override
	public void setIteration(IWorkItem workItem, IIteration iteration) throws TeamRepositoryException{
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		// Sets the planned-for target iteration on the copy held by copyManager.
		wi.setTarget(iteration);
	}

	@Override
	public IIterationHandle getIteration(IWorkItem workItem){
		return workItem.getTarget();
	}

	/**
	 * Iterations and development line
	 */

	@Override
	public IIteration[] getCurrentIterations(){
		IIteration[] iterations = null;
		try {
			// Uses the selected team area's development line; returns null if the lookup fails.
			IDevelopmentLine devLine = lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor);
			iterations = lookup.getProcessItemService().getCurrentIterations(devLine, monitor);
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}
		return iterations;
	}

	@Override
	public IIteration generateIteration(String name, String id, Calendar startDate, Calendar endDate, String description) throws TeamRepositoryException{		
		// Builds an iteration on the team area's development line without saving it;
		// createIteration does the same and then saves.
		IIteration iter = lookup.getProcessItemService().createIteration();
		iter.setName(name);
		iter.setId(id.toString());
		iter.getDescription().setSummary(description);
		iter.setStartDate(startDate.getTime());
		iter.setEndDate(endDate.getTime());
		iter.setHasDeliverable(true);
		iter.setDevelopmentLine(lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor));
		return iter;
	}

	@Override
	public IIteration createIteration(String name, String id, Calendar startDate, Calendar endDate, String description) throws TeamRepositoryException{		
		IIteration iter = lookup.getProcessItemService().createIteration();
		iter.setName(name);
		iter.setId(id.toString());
		iter.getDescription().setSummary(description);
		iter.setStartDate(startDate.getTime());
		iter.setEndDate(endDate.getTime());
		iter.setHasDeliverable(true);
		iter.setDevelopmentLine(lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor));
		// The save's boolean result is ignored; failures surface only as thrown exceptions.
		save(iter);
		return iter;
	}

	@Override
	public boolean save(IIteration newIteration) throws TeamRepositoryException {
		boolean isSavedSuccessfully = false;		

		IDevelopmentLine devLine = this.lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor);
		// The development line must be edited through a mutable copy, and the new iteration is
		// attached to that copy.
		IDevelopmentLine mutableDevLine = (IDevelopmentLine) this.lookup.getProcessItemService().getMutableCopy(devLine);

		newIteration.setDevelopmentLine(mutableDevLine);	
		mutableDevLine.addIteration(newIteration);

		// The iteration and its development line are saved together in one call so the line's list
		// and the new item are stored as a pair.
		IProcessItem[] items = new IProcessItem[2];
		items[0] = newIteration;
		items[1] = mutableDevLine;

		try {	
			this.lookup.getProcessItemService().save(items, monitor);
		}catch(ProcessDataValidationException peve){
			// an iteration with this id already exists: update it instead
			if(peve.getMessage().startsWith("Duplicate iteration")){
				int index = indexOf(devLine.getIterations(), newIteration);
				if(index < 0){
					throw peve;
				}
				// Fetches the stored iteration and edits a mutable copy, taking name, dates and
				// summary from the new one while keeping its existing item.
				IIteration iiter_copy = (IIteration) this.lookup.getProcessItemService().getTeamRepository().itemManager().fetchCompleteItem(devLine.getIterations()[index],0, monitor);
				IIteration workingCopy= (IIteration)this.lookup.getProcessItemService().getMutableCopy(iiter_copy);
				workingCopy.setName(newIteration.getName());
				workingCopy.setStartDate(newIteration.getStartDate());
				workingCopy.setEndDate(newIteration.getEndDate());
				workingCopy.getDescription().setSummary(newIteration.getDescription().getSummary());
				workingCopy.setDevelopmentLine(devLine);
				this.lookup.getProcessItemService().save(workingCopy, monitor);
				isSavedSuccessfully = true;
			}else{
				throw peve;
			}
		}

		// Any path that reaches here returns true; failures leave only as thrown exceptions.
		isSavedSuccessfully = true;
		return isSavedSuccessfully;
	}

	@Override
	public IIteration getIterationByID(long target_id) {
		// Only iterations with numeric IDs are searched, because getAllIterations drops the rest.
		IIteration[] all_iters = getAllIterations();
		for(int i=0;i<all_iters.length;i++){
			// Compares against the decimal text of the ID, so 7 matches "7" but not "007".
			if(all_iters[i].getId().equals((new Long(target_id)).toString())){
				return all_iters[i];
			}
		}
		return null;
	}

	/**
	 * Fetches each handle in turn and returns the first position whose iteration ID equals the
	 * target's, or -1 when none matches or a fetch fails.
	 */
	private int indexOf(IIterationHandle[] src, IIteration target) {
		IIteration cur_iter = null;
		int index=-1;
		
		for(int i=0;i<src.length; i++){
			try {
				cur_iter = (IIteration) this.lookup.getProcessItemService().getTeamRepository().itemManager().fetchCompleteItem(src[i],0, monitor);
			} catch (TeamRepositoryException e) {
				e.printStackTrace();
				return index;
			}
			if(cur_iter.getId().equals((target.getId()))){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Overwrites, in the given array, the first handle whose iteration ID equals the target's with
	 * the target's own handle; a fetch failure stops the search with the array unchanged from that
	 * point.
	 */
	public void replaceIterationHandle(IIterationHandle[] iterHandles, IIteration target){
		System.out.println("[JazzUtilities] target iteration = "+target.getId());
		IIteration curr_iiter = null;
		for(int i=0;i<iterHandles.length;i++){
			try {
				curr_iiter = (IIteration) this.lookup.getProcessItemService().getTeamRepository().itemManager().fetchCompleteItem(iterHandles[i],0, monitor);
				System.out.println("[JazzUtilities] seeking = "+curr_iiter.getId());
			} catch (TeamRepositoryException e) {
				e.printStackTrace();
				return;
			}
			if(curr_iiter.getId().equals(target.getId())){
				iterHandles[i] = (IIterationHandle) target.getItemHandle();
				return;
			}
		}
	}

	@Override
	public boolean setCurrentIteration(IIteration iteration)
			throws TeamRepositoryException {
		boolean isSavedSuccessfully = false;		

		// Edits a mutable copy of the team area's development line and saves it; returns true
		// whenever no exception is thrown.
		IDevelopmentLine devLine = lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor);
		IDevelopmentLine mutableDevLine = (IDevelopmentLine) lookup.getProcessItemService().getMutableCopy(devLine);
		mutableDevLine.setCurrentIteration(iteration);

		lookup.getProcessItemService().save(mutableDevLine, monitor);
		isSavedSuccessfully = true;
		return isSavedSuccessfully;
	}

	@Override
	public IIterationHandle[] getIterationHandles(){
		IIterationHandle[] iterations = null;
		try {
			IDevelopmentLine devLine = lookup.getProcessItemService().getDevelopmentLine(teamArea, monitor);
			// These are handles only; callers fetch complete iterations to read IDs or names.
			iterations = devLine.getIterations();
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}
		return iterations;
	}

	@Override
	public IIteration[] getAllIterations() {
		IIterationHandle[] iterHandles=getIterationHandles();
		// getIterationHandles logs a failure and returns null; then there is no iteration to read.
		if(iterHandles == null){
			return new IIteration[0];
		}
		IIteration cur_iter = null;
		ArrayList<IIteration> iter_list = new ArrayList<IIteration>();
		// Each handle is fetched in full; one that fails to fetch is skipped after printing the
		// stack trace.
		for(int i=0; i<iterHandles.length;i++){
			try {
				cur_iter = (IIteration) this.lookup.getProcessItemService().getTeamRepository().itemManager().fetchCompleteItem(iterHandles[i],0, monitor);
				try{
					// Keeps only iterations whose ID parses as a long, so "12" is returned and
					// "Sprint 1" is skipped.
					Long.parseLong(cur_iter.getId());
				}catch(NumberFormatException nfe){
					continue;//not numeric iteration
				}
				iter_list.add(cur_iter);
			} catch (TeamRepositoryException e) {
				e.printStackTrace();
			}
		}
		return iter_list.toArray(new IIteration[iter_list.size()]);
	}

	/**
	 * Custom attributes.
	 */

	@Override
	public boolean createAttribute(String identifier, String type, String displayName){
		boolean hasAttribute = false;
		try {

			// The lookup is case-insensitive, so an existing "priority" prevents creating
			// "Priority".
			List<IAttribute> attributes = lookup.getWorkItemClient().findAttributes(projectArea, monitor);
			hasAttribute = containsAttribute(attributes, identifier);			

			if(!hasAttribute){	//attribute does not exist yet, create it
				// After creating, the list is read again so the result reflects whether the
				// attribute is now visible in the project area.
				lookup.getWorkItemClient().createAttribute(projectArea, identifier, type, displayName, monitor);
				attributes = lookup.getWorkItemClient().findAttributes(projectArea, monitor);
				hasAttribute = containsAttribute(attributes, identifier);			
			}
		} catch (TeamRepositoryException e) {
			// Any failure is logged and reported as false.
			log.severe(e.getMessage());
		}

		return hasAttribute;
	}

	@Override
	public IAttribute getAttribute(String identifier) throws TeamRepositoryException{
		IAttribute attri = null;
		List<IAttribute> attributes = lookup.getWorkItemClient().findAttributes(projectArea, monitor);
		// Matches identifiers ignoring case; with several matches the last one is kept, and null
		// is returned when none matches.
		for(IAttribute elem: attributes){
			if(elem.getIdentifier().equalsIgnoreCase(identifier)){
				attri = elem;
			}
		}
		return attri;
	}

	@Override
	public void addAttributes(IWorkItem workItem, List<IAttribute> attList){
		
		try {
			IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
			// Adds only attributes the copy does not already carry, so repeated calls add nothing
			// twice.
			for(IAttribute elem: attList){
				if(! wi.hasCustomAttribute(elem))
					wi.addCustomAttribute(elem);
			}
		} catch (TeamRepositoryException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public boolean setAttributeValue(IWorkItem workItem, String attributeIdentifier, Object value) throws TeamRepositoryException{
		boolean isSet;

		IAttribute att = getAttribute(attributeIdentifier);
		IWorkItem wi = this.copyManager.getWorkingCopy(workItem);
		
		// Requires a defined attribute, already present on the copy, and a value of the Java class
		// mapped from its type; an Integer 5 for a "long" attribute is rejected because it is not
		// a Long.
		if(att != null && wi.hasCustomAttribute(att) && getClassType(att.getAttributeType()).isInstance(value)){
			wi.setValue(att, value);
			isSet = true;
		}else{
			isSet = false;
		}

		return isSet;
	}
	
	/**
	 * This method can only be used to get the value for an attribute if there is already a custom attribute set.
	 */
	@Override
	public Object getAttributeValue(IWorkItem workItem, String attributeIdentifier) throws TeamRepositoryException {				
		IAttribute attribute = getAttribute(attributeIdentifier);
		
		// Reads from the work item passed in, not from copyManager's copy, so values set but not
		// yet saved may not be visible.
		if(attribute != null && workItem.hasCustomAttribute(attribute)){
			return workItem.getValue(attribute);
		}else{
			throw new TeamRepositoryException("Attribute not found");
		}
	}

	/**
	 * Returns the class for the given jazz attribute type string.
	 */
	@Override
	public Class getClassType(String jazzTypeString){
		Class clazz;
		// "string" and "smallString" both map to String; any other or null type yields null.
		if(jazzTypeString == null){
			clazz = null;
		} else if(jazzTypeString.equals("integer")) {
			clazz = Integer.class;
		} else if(jazzTypeString.equals("long")) {
			clazz = Long.class;
		} else if(jazzTypeString.equals("float")) {
			clazz = Float.class;
		} else if(jazzTypeString.equals("boolean")) {
			clazz = Boolean.class;
		} else if(jazzTypeString.equals("string")) {
			clazz = String.class;
		} else if(jazzTypeString.equals("smallString")) {
			clazz = String.class;
		} else {
			clazz = null;
		}	
		return clazz;
	}

	/**
	 * Returns the class type for the given object.
	 */
	@Override
	public String getClassType(Object object){		
		// Returns Class.toString, so a String argument gives "class java.lang.String".
		return object.getClass().toString();		
	}

	/**
	 * Helper method to determine if an attribute is a member of an attributes list
	 * @return true if an attribute with given identifier exists in the given list
	 */
	private boolean containsAttribute(List<IAttribute> attributes, String identifier){
		boolean hasAttribute = false;

		// Scans the whole list ignoring case, so "Priority" matches "priority".
		for(IAttribute elem: attributes){
			if(elem.getIdentifier().equalsIgnoreCase(identifier)){
				hasAttribute = true;
			}
		}

		return hasAttribute;
	}

	@Override
	public IWorkItem[] queryWorkItems(Expression exp){
		IWorkItem[] workItems = null;

		try {
			// Runs the expression in the selected project area and resolves each hit to a
			// full-profile work item.
			IQueryResult<IResolvedResult<IWorkItem>> res = lookup.getQueryClient().getResolvedExpressionResults(projectArea, exp, IWorkItem.FULL_PROFILE);
			if(res==null){
				throw new TeamRepositoryException("Jazz returned 'null' for some reason!");
			}
			// The array is sized by the reported total and filled while results remain.
			int itemCount = res.getTotalSize(monitor);
			// Zero hits leave the result null rather than an empty array, as does any logged
			// failure.
			if(itemCount > 0){
				workItems = new IWorkItem[itemCount];
				int pos = 0;
				while(res.hasNext(monitor)){
					workItems[pos] = res.next(monitor).getItem();	
					pos++;
				}
			}
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
		}

		return workItems;
	}

}
