package ca.cyrovio.agileplanner.adapter.jazz.internal;

import ca.cyrovio.jazzconnect.IJazzManagement;
import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IAttribute;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.logging.Logger;

import persister.data.IIterationFactory;
import persister.data.IStoryCardFactory;
import persister.data.Iteration;
import persister.data.StoryCard;

/**
 * Converts Jazz work items and iterations to Agile Planner objects and vice versa.
 * Logs any strange things in the conversion process.
 *
 */
public class Converter {
	private IJazzUtilities util;
	private IJazzManagement mgmt;
	private Logger log;
	private IQueryBuilder builder;
	private IStoryCardFactory storyCardFactory;
	private IIterationFactory iterationFactory;
	/**
	 * Cards whose parent equals this ID are treated as backlog and get no Jazz iteration. Use
	 * setBacklogID to change it.
	 */
	private long backlogID = 2;  //AgilePlanners backlog is hardcoded as id 2
	/**
	 * Agile Planner's owner value for "no owner". Cards with this owner, or with an empty owner,
	 * leave the Jazz owner unchanged.
	 */
	private final String USER_NOT_ASSIGNED = "TeamMember";
	private long apIterationID;
	private IIteration currentIteration;

	/**
	 * Construct a new converter
	 *
	 * @param util The converter will exclusively use this instance of the IJazzUtilities for accessing the JAVAPI
	 * @param mgmt The converter will exclusively use this instance of the IJazzManagement for accessing the JAVAPI
	 */
	public Converter(IJazzUtilities util, IJazzManagement mgmt, IQueryBuilder builder) {
		this.util = util;
		this.mgmt = mgmt;
		this.builder = builder;
		// Needs util assigned first. It does not use log, so it can run before log is assigned.
		getCurrentIteration();
		log = Logger.getLogger(this.getClass().getPackage().toString());
	}
	/**
	 * This is the ID that is used to check which cards are in backlog or in the current iteration.
	 *
	 * @param id The ID of the iteration in the Jazz environment that should be used as Backlog.
	 */
	public void setBacklogID(long id){
		backlogID = id;
	}

	/**
	 * Injector for the story card factory
	 *
	 * @param factory A factory that creates StoryCard objects
	 */
	public void setStoryCardFactory(IStoryCardFactory factory) {
		storyCardFactory = factory;
	}

	/**
	 * Injector for the iteration factory
	 *
	 * @param factory A factory that creates Iteration objects
	 */
	public void setIterationFactory(IIterationFactory factory) {
		iterationFactory = factory;
	}

	/**
	 * Set Jazz-Iteration ID for the Agile Planner ID of the AP-iteration
	 *
	 * @param id Use this ID in the Jazz environment for the iteration in Agile Planner
	 */
	public void setAPIterationID(long id) {
		this.apIterationID = id;
	}

	/**
	 * Converts a StoryCard object (business object) into an IWorkItem object (JavaPI object) for setting its attributes
	 *
	 * @param card The story card to convert
	 * @return The converted work item
	 */
	public IWorkItem convert(StoryCard card) throws TeamRepositoryException {
		IWorkItem item = null;
		// Refreshes currentIteration on every conversion, not just once at construction.
		getCurrentIteration();
		try{
			// Looks up existing work items by the apID attribute that is written further down.
			// This is how repeated conversions of one card reach the same work item.
			IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS,card.getId()));

			// If several items share the card ID, the first hit is updated and the others are only
			// listed in the warning.
			if(items != null && items.length > 1){
				item = items[0];
				String multipleCardInfos = ""; //compile the IDs of all work items that were found and use them in the log-message below
				for(IWorkItem it:items){
					multipleCardInfos = multipleCardInfos +it.toString()+"\n";
				}
				log.warning("Found multiple WorkItems that contain the wanted card-id\n Used the first hit only!!!\n" +multipleCardInfos);  

			}else if(items != null && items.length == 1){
				item = items[0];
			}else{ 
				// No match was found, so a fresh work item is created and given the Agile Planner
				// attributes before any value is set.
				item = util.createWorkItem();
				util.addAttributes(item, getAttributeSet());
			}

			String user = card.getCardOwner();
			//In Jazz the owner is sometimes named "Unassigned" or "no value", in AgilePlanner it is named differently. Sends assign to owner command to JAVAPI
			if(user.length() > 0 && !user.equals(USER_NOT_ASSIGNED)){
				// Keeps only the first owner, so "Ann & Bob" becomes "Ann". "Ann&Bob" has no
				// spaced " & ", so it is sent whole.
				if(user.contains(" & ")){ //leaves only one owner. In jazz a work item can have many owners!
					String[] userArray = user.split("&");
					user = userArray[0];
					user= user.trim();
				}
				util.setOwner(item, user);
			}

			util.setSummary(item, card.getName()); 
			util.setDescription(item, card.getDescription());
			// The cast drops any fractional part of the estimate.
			util.setDuration(item, (int) card.getMostlikelyEstimate());
			util.setState(item, this.convertStatus(card.getStatus()));

			//If backlogID fits card parent, remove the work item's iteration, otherwise use parent id as Iteration ID
			if(card.getParent() == backlogID){ 
				util.setIteration(item,null);
			}else{
				util.setIteration(item, util.getIterationByID(card.getParent()));
			}

			util.setAttributeValue(item, "acceptanceTestText", card.getAcceptanceTestText());
			util.setAttributeValue(item, "acceptanceTestUrl", card.getAcceptanceTestUrl());
			util.setAttributeValue(item, "fitID", card.getFitId());
			util.setAttributeValue(item, "color", card.getColor());
			// Written so the apID query at the top of this method finds this item next time.
			util.setAttributeValue(item, "apID", card.getId()); 
			util.setAttributeValue(item, "height", card.getHeight());
			util.setAttributeValue(item, "width", card.getWidth());
			util.setAttributeValue(item, "xLocation", card.getLocationX());
			util.setAttributeValue(item, "yLocation", card.getLocationY());
			// The cast truncates toward zero, so 12.7 degrees is stored as 12.
			util.setAttributeValue(item, "rotationAngle", (int) card.getRotationAngle());
			// Stored so the reverse conversion can restore the card's parent directly.
			util.setAttributeValue(item, "parent", card.getParent());
			log.finest("StoryCard --> WorkItem:   OWNER: "+card.getCardOwner()+"  SUMMARY: "+card.getName()+"  DESCRIPTION: "+card.getDescription()+"  DURATION: "+card.getMostlikelyEstimate()+"  ACCEPTANCETESTTEXT: "+card.getAcceptanceTestText()+"  ACCEPTANCETESTURL: "+card.getAcceptanceTestUrl()+"  FITID: "+card.getFitId()+"  COLOR: "+card.getColor()+"  AGILEPLANNERID: "+card.getId()+"  HEIGHT: "+card.getHeight()+"  WIDTH: "+card.getWidth()+"  XLOCATION: "+card.getLocationX()+"  YLOCATION: "+card.getLocationY()+"  ROTATIONANGLE "+card.getRotationAngle()+"  PARENT: "+card.getParent()+"  STATUS: "+card.getStatus());
			return item;
		}catch(TeamRepositoryException e){
			
			// The original exception is logged here and not chained. Callers only get the generic
			// message.
			log.severe(e.getMessage()+"The following story card caused the problem...\n"+card.toString());
			throw new TeamRepositoryException("Can't convert story card to work item - consult the log");
		}
	}

	/**
	 * Converts an IWorkItem object (JavaPI object) to a StoryCard object (business object)
	 *
	 * @param item The work item to convert
	 * @return The converted story card
	 */
	public StoryCard convert(IWorkItem item) throws TeamRepositoryException {
		// setStoryCardFactory must have been called first.
		StoryCard card = storyCardFactory.createStoryCard();
		assert(card != null): "No story card object";
		card.setName(util.getSummary(item));
		card.setDescription(util.getDescription(item));
		card.setMostlikelyEstimate(util.getDuration(item));	
		card.setStatus(convertStatus(util.getState(item)));

		// The owner is copied as-is, with no mapping to USER_NOT_ASSIGNED.
		card.setCardOwner(util.getOwner(item)); //TODO this has to be edited from Team Member to no value, if it is in AP. 
		log.finest("WorkItem --> Story Card");
		log.finest("SUMMARY: "+util.getSummary(item));
		log.finest("DESCRIPTION: "+util.getDescription(item));
		log.finest("DURATION: "+util.getDuration(item));	

		Object value;

		//set all cardinal attributes, if not present catch the exception
		try {
			value = util.getAttributeValue(item,"acceptanceTestText");
			if(value != null){
				card.setAcceptanceTestText((String) value);
				log.finest("ACCEPTANCETESTTEXT: "+(String) value);				
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: acceptanceTestText");		
		}
		try {
			value = util.getAttributeValue(item,"acceptanceTestUrl");
			if(value != null){
				card.setAcceptanceTestUrl((String) value);
				log.finest("ACCEPTANCETESTURL: "+(String) value);			
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: acceptanceTestUrl");		
		}
		try {
			value = util.getAttributeValue(item,"fitID");
			if(value != null){
				card.setFitId((String) value);
				log.finest("FITID: "+(String) value);			
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: fitID");
		}
		try {
			value = util.getAttributeValue(item,"color");
			if(value != null){
				card.setColor((String) value);	
				log.finest("COLOR: "+(String) value);		
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: color");		
		}
		try {
			value = util.getAttributeValue(item,"apID");
			if(value != null){
				card.setId((Long) value);	
				log.finest("AGILEPLANNERID: "+((Long) value).longValue());
			
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: apID");		
		}
		try {
			value = util.getAttributeValue(item,"height");
			if(value != null){
				card.setHeight((Integer) value);
				log.finest("HEIGHT" +((Integer) value).intValue());		
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: height");
		}
		try {
			value = util.getAttributeValue(item,"width");
			if(value != null){
				card.setWidth((Integer) value);		
				log.finest("WIDTH" +((Integer) value).intValue());		
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: width");		
		}
		try {
			value = util.getAttributeValue(item,"xLocation");
			if(value != null){
				card.setLocationX((Integer) value);	
				log.finest("XLOCATION" +((Integer) value).intValue());		
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: xLocation");		
		}
		try {
			value = util.getAttributeValue(item,"yLocation");
			if(value != null){
				card.setLocationY((Integer) value);
				log.finest("YLOCATION" +((Integer) value).intValue());			
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: yLocation");		
		}
		try {
			value = util.getAttributeValue(item,"rotationAngle");
			if(value != null){
				card.setRotationAngle(((Integer)value).intValue());	
				log.finest("ROTATIONANGLE: "+((Integer) value).floatValue());		
			}
		} catch (TeamRepositoryException e) {
			log.finest("Object doesn't have this attribute: rotationAngle");		
		}

		//set the parent ID of the story card
		try {
			value = util.getAttributeValue(item,"parent");
			if(value != null){
				card.setParent((Long) value);	
				log.finest("PARENT: "+((Long) value).longValue());
			}
		} catch (TeamRepositoryException e) {
			//without a parent attribute the card goes to the backlog, unless it belongs to the current iteration
			card.setParent(backlogID);
			// No current iteration, or an item with no iteration, leaves the card in the backlog.
			if(util.getCurrentIterations() == null || util.getCurrentIterations().length == 0 || util.getIteration(item) == null){
				return card;
			}
			// Only the first current iteration is compared. A match moves the card to the Agile
			// Planner iteration set through setAPIterationID.
			if(util.getCurrentIterations()[0].getItemId().compareTo(util.getIteration(item).getItemId()) == 0){ //if workitem to be converted is connected to the current iteration in Jazz
				card.setParent(apIterationID);
			}
		}

		return card;
	}

	/**
	 * Converts an IIteration object to an Iteration object
	 *
	 * @param iteration The Jazz iteration to convert
	 * @return The converted Agile Planner iteration
	 */
	public Iteration convert(IIteration iteration) {
		// setIterationFactory must have been called first.
		Iteration apIteration = iterationFactory.createIteration();
		Long iterationID;
		assert(iteration != null): "no iteration available!";
		apIteration.setStartDate(new java.sql.Timestamp(iteration.getStartDate().getTime()));
		apIteration.setName(iteration.getName());
		apIteration.setDescription(iteration.getDescription().getSummary());

		//in jazz it is possible to have an iteration without end date, then the AP iteration has none either
		assert(iteration.getEndDate() != null): "weired, no end date?!?";		
		apIteration.setEndDate(iteration.getEndDate() == null ? null : new Timestamp(iteration.getEndDate().getTime()));

		try {
			// The Jazz ID must be decimal, e.g. "12" becomes 12. Every non-numeric ID maps to the
			// same backlogID.
			iterationID = Long.parseLong(iteration.getId()); 
		} catch (NumberFormatException e) {
			// iteration.getId() may not be numeric
			//will set the iteration to be Backlog, 
			iterationID = new Long(backlogID);
			log.warning("Jazz iteration ID is not a long (might contain letters). Assigned BACKLOG instead!");
		}
		apIteration.setId(iterationID);

		return apIteration;
	}

	/**
	 * Converts an iteration object to an IIteration object
	 *
	 * @param apIteration The Agile Planner iteration to convert
	 * @return IIteration The converted iteration object
	 */
	public IIteration convert(Iteration apIteration) throws TeamRepositoryException {
		// Only the millisecond instants are carried over. The calendars use the default time zone.
		Calendar startDate = new GregorianCalendar();
		Calendar endDate = new GregorianCalendar();
		startDate.setTimeInMillis(apIteration.getStartDate().getTime());
		endDate.setTimeInMillis(apIteration.getEndDate().getTime());
		IIteration jazzIteration = null;
		try {
			// The ID is passed as a decimal string, the inverse of the parse in the other
			// iteration conversion.
			jazzIteration = util.generateIteration(apIteration.getName(),new Long(apIteration.getId()).toString(), startDate , endDate, apIteration.getDescription());
		} catch (TeamRepositoryException e) {
			// On failure the error is logged and passed on.
			log.severe(e.getMessage());
			throw e;
		}
		return jazzIteration;
	}

	/**
	 * Get the current iteration and store it in the field exclusively used by this converter
	 *
	 */
	private void getCurrentIteration(){
		// A null or empty array keeps the previously stored iteration. Only element 0 is kept.
		IIteration[] iterations = util.getCurrentIterations();
		if(iterations!=null && iterations.length > 0){ //TODO check if there are more than 1 iterations in this array. This would mean that several are marked as "current"
			currentIteration = util.getCurrentIterations()[0];
		}
	}

	/**
	 * Create the set of attributes that can be used to exchange the story card object with the current version of the JAVAPI.
	 *
	 * @return List of all additional(can't use xml version) attributes required for AgilePlanner
	 */
	public LinkedList<IAttribute> getAttributeSet(){
		// First defines the attribute types through mgmt, then fetches each attribute by name.
		// Attributes that come back null are left out. A repository error returns null, not a
		// partial list.
		LinkedList<IAttribute> attributes = new LinkedList<IAttribute>();

		mgmt.createAttribute("acceptanceTestText","string",      "Acceptance Test Text");     
		mgmt.createAttribute("acceptanceTestUrl", "string",      "Acceptance Test URL");
		mgmt.createAttribute("fitID",             "smallString", "Fit ID");
		mgmt.createAttribute("color",             "smallString", "Color");
		mgmt.createAttribute("apID",              "long",        "Agile Planner ID");
		mgmt.createAttribute("height",            "integer",     "Card Height");
		mgmt.createAttribute("width",             "integer",     "Card Width");
		mgmt.createAttribute("xLocation",         "integer",     "X-Location");
		mgmt.createAttribute("yLocation",         "integer",     "Y-Location");
		mgmt.createAttribute("rotationAngle",     "integer",     "Rotation Angle");
		mgmt.createAttribute("parent",            "long",        "Parent");

		try{
			addToList(attributes,util.getAttribute("acceptanceTestText"));
			addToList(attributes,util.getAttribute("acceptanceTestUrl"));
			addToList(attributes,util.getAttribute("fitID"));
			addToList(attributes,util.getAttribute("color"));
			addToList(attributes,util.getAttribute("apID"));
			addToList(attributes,util.getAttribute("height"));
			addToList(attributes,util.getAttribute("width"));
			addToList(attributes,util.getAttribute("xLocation"));
			addToList(attributes,util.getAttribute("yLocation"));
			addToList(attributes,util.getAttribute("rotationAngle"));
			addToList(attributes,util.getAttribute("parent"));
		}catch(TeamRepositoryException e){
			attributes= null;
			log.severe(e.getMessage());	
		}
		return attributes;
	}

	/**
	 * Adds the specified attribute to the specified list, if attribute is valid
	 *
	 */
	private void addToList(LinkedList<IAttribute> list, IAttribute att){
		if(att != null){
			list.add(att);
		}
	}

	/**
	 * Turn a JavaPI State into an AgilePlanner status
	 *
	 * @param status The JavaPI State 
	 * @return The status of an AgilePlanner story card
	 */
	private String convertStatus(State status){
		// Any state not listed, e.g. NEW, becomes "Defined". CLOSED and RESOLVED both map to
		// "Completed", which converts back to RESOLVED, so CLOSED does not survive a round trip.
		String apStatus = "Defined";
		if(status.compareTo(State.CLOSED)==0){
			apStatus ="Completed";
		}else if(status.compareTo(State.IN_PROGRESS)==0){
			apStatus = "In Progress";
		}else if(status.compareTo(State.RESOLVED)==0){
			apStatus = "Completed";
		}else if(status.compareTo(State.IN_PROGRESS)==0){
			apStatus = "In Progress";
		}else if(status.compareTo(State.VERIFIED)==0){
			apStatus = "Accepted";
		}
		return apStatus;
	}

	/**
	 * Turn an AgilePlanner status into a JavaPI state
	 *
	 * @param status The AgilePlanner status
	 * @return The JavaPI state 
	 */
	private State convertStatus(String status){
		// The match is exact and case-sensitive. Any other status, including "Defined", becomes
		// NEW. The status must be non-null.
		State jazzStatus = State.NEW;
		if(status.equals("Accepted")){
			jazzStatus = State.VERIFIED;
		}else if(status.equals("Completed")){
			jazzStatus = State.RESOLVED;
		}else if(status.equals("In Progress")){
			jazzStatus = State.IN_PROGRESS;
		}
		return jazzStatus;
	}
}
