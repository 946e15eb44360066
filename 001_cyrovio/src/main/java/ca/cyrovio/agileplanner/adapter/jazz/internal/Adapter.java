/*
 * Bridges Agile Planner story cards and iterations to Jazz work items and iterations. A utilities
 * object gives repository access, a query builder supplies conditions, and a Converter translates
 * in both directions. Every card query runs a built query, converts the items, and drops cards
 * whose AP id is 0, queueing their work items in createdOnJazz. getNewlyCreatedOnJazz later drains
 * that queue, so it only sees items that an earlier query returned. Draining needs an id
 * generator, set by the four-argument constructor or by setIDGenerator.
 */
package ca.cyrovio.agileplanner.adapter.jazz.internal;

import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;
import ca.cyrovio.jazzconnect.IJazzManagement;
import ca.cyrovio.jazzconnect.IJazzUtilities;
import ca.cyrovio.jazzconnect.IQueryBuilder;
import ca.cyrovio.jazzconnect.Resolution;
import ca.cyrovio.jazzconnect.State;

import com.ibm.team.process.common.IIteration;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.AttributeOperation;
import com.ibm.team.workitem.common.model.IWorkItem;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import persister.data.Iteration;
import persister.data.StoryCard;
import persister.util.IIDGenerator;

public class Adapter implements IAdapter{

	private IJazzUtilities util;
	private IJazzManagement mgmt;
	private IQueryBuilder builder;
	private Converter con;
	private Logger log;
	private IIDGenerator idGenerator;
	/**
	 * Work items from queries whose cards had AP id 0, waiting for getNewlyCreatedOnJazz; convert
	 * checks work item ids before adding, so none is queued twice.
	 */
	private List<IWorkItem> createdOnJazz;



	/**
	 * Leaves idGenerator null, so setIDGenerator must be called before getNewlyCreatedOnJazz,
	 * which draws one id per queued item.
	 */
	public Adapter(IJazzUtilities util, IQueryBuilder builder, Converter con){
		this.util = util;
		// The utilities object is reused as the management interface, so it must also implement
		// IJazzManagement or construction fails with a ClassCastException.
		this.mgmt = (IJazzManagement)util;
		this.builder = builder;
		this.con = con;
		this.createdOnJazz = new LinkedList<IWorkItem>();
		con.getAttributeSet();
		this.log = Logger.getLogger(this.getClass().getPackage().toString());
	}

	@Override
	public void setAPIterationiID( long id ){
		this.con.setAPIterationID(id);
	}

	@Override
	public void setIDGenerator(IIDGenerator generator){
		this.idGenerator = generator;
	}

	public Adapter(IJazzUtilities util, IQueryBuilder builder, Converter con, IIDGenerator idGen){
		this.util = util;
		this.mgmt = (IJazzManagement)util;
		this.builder = builder;
		this.con = con;
		con.getAttributeSet();

		this.createdOnJazz = new LinkedList<IWorkItem>();
		this.idGenerator = idGen;
		this.log = Logger.getLogger(this.getClass().getPackage().toString());
	}

	@Override
	public StoryCard[] getAllCardsForCurrentIteration()throws TeamRepositoryException{
		// Only the first current iteration is queried. With no current iteration there are no
		// cards.
		IIteration[] current = util.getCurrentIterations();
		if(current.length == 0) return new StoryCard[0];
		IWorkItem[] items = util.queryWorkItems(builder.workItemByIteration(AttributeOperation.EQUALS, current[0]));
		StoryCard[] cards = convert(items);
		
		return cards;
	}

	@Override
	public StoryCard[] getAllCardsWithoutIteration()throws TeamRepositoryException{
		// Passes null as the iteration to match, which selects the cards that have no iteration.
		IWorkItem[] items = util.queryWorkItems(builder.workItemByIteration(AttributeOperation.EQUALS, null));
		StoryCard[] cards = convert(items);
		
		return cards;
	}

	@Override
	public StoryCard[] getAllUnresolvedCards() throws TeamRepositoryException{
		// resolveStoryCard and deleteStoryCard both set RESOLVED, so the cards they touch drop out
		// of this query.
		IWorkItem[] items = util.queryWorkItems(builder.workItemByState(AttributeOperation.NOT_EQUALS,State.RESOLVED));
		StoryCard[] cards = convert(items);
		return cards;

	}

	@Override
	public StoryCard getCardByID(long id) throws TeamRepositoryException{
		IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, id));
		StoryCard[] cards = convert(items);
		// If nothing matches, or the only match has AP id 0 and is filtered out, cards is empty
		// and null is returned.
		try {
			return cards[0];
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public StoryCard[] getNewlyCreatedOnJazz()throws TeamRepositoryException{
		StoryCard[] cards = null;
		int pos = 0;
		// With nothing queued the method returns null, not an empty array.
		if(this.createdOnJazz.size() > 0){
			cards = new StoryCard[this.createdOnJazz.size()];

			for(IWorkItem wi: this.createdOnJazz){
				// For each item: convert it, give the card a fresh AP id, add the converter's
				// attribute set to the work item, store the id in its apID attribute, save the
				// item, then save the card through updateCard.
				cards[pos] = this.con.convert(wi);
				cards[pos].setId(this.idGenerator.getNextID());
				this.util.addAttributes(wi, this.con.getAttributeSet());
				this.util.setAttributeValue(wi, "apID", cards[pos].getId());
				this.util.save(wi);
				this.updateCard(cards[pos]);
				pos++;
			}
			// The queue is cleared only after every item is handled; if a save throws midway, all
			// items stay queued, including those already given ids.
			this.createdOnJazz.clear();
		}

		return cards;
	}

	@Override
	public void createIteration(final String aIterationName, final String aIterationId, final Calendar aStartDate, final Calendar aEndDate, final String aDescription)throws TeamRepositoryException {
		this.util.createIteration(aIterationName, aIterationId, aStartDate, aEndDate, aDescription);
	}

	@Override
	public void updateIteration(Iteration newIteration)throws TeamRepositoryException {
		IIteration iiter = con.convert(newIteration);
		this.util.save(iiter);
	}
	
	@Override
	public List<Iteration> getIterations() throws TeamRepositoryException {
		IIteration[] jazzIterations = this.util.getAllIterations(); 
		Iteration[] iterations = new Iteration[jazzIterations.length];
		
		for(int i=0; i<jazzIterations.length;i++){
			iterations[i] = this.con.convert(jazzIterations[i]);
		}
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove iterations from
		// it.
		return Arrays.asList(iterations);
	}

	@Override
	public Iteration getCurrentIteration() throws TeamRepositoryException{
		Iteration apIteration = null;
		IIteration[] jazzIterations = this.util.getCurrentIterations(); 
		
		if( jazzIterations.length > 0){	
			// Only the first current Jazz iteration is used, as in getAllCardsForCurrentIteration;
			// the result is null when there is none.
			apIteration = this.con.convert(jazzIterations[0]);
		}
		return apIteration;
	}

	@Override
	public void createCurrentIteration(Iteration apCurrent)throws TeamRepositoryException {
		// Nothing is created while Jazz's current iteration already has apCurrent's id, so calling
		// this again after it succeeds has no effect.
		if(!isJazzIterationCurrent(apCurrent)){
			Calendar startDate = new GregorianCalendar();
			// The AP dates are copied into calendars through their epoch milliseconds.
			startDate.setTimeInMillis(apCurrent.getStartDate().getTime());
			Calendar endDate = new GregorianCalendar();
			endDate.setTimeInMillis(apCurrent.getEndDate().getTime());
			assert apCurrent.getName() != null: "No Iteration Name";
			assert startDate != null: "No start date";
			assert endDate != null: "No end date";
			// The AP id becomes the Jazz iteration id as a decimal string; for example 42 becomes
			// "42".
			IIteration jazzIteration = this.mgmt.createIteration(apCurrent.getName(), ""+apCurrent.getId(), startDate, endDate, apCurrent.getDescription());
			// The new iteration is saved before it is made the current one.
			this.util.save(jazzIteration);
			this.util.setCurrentIteration(jazzIteration);
		}
	}

	@Override
	public boolean isJazzIterationCurrent(Iteration apCurrent)throws TeamRepositoryException {
		Iteration jazzCurrent = this.getCurrentIteration();
		if(jazzCurrent != null){
			this.log.finer("jazzCurrent "+ jazzCurrent.getId());
		}
		this.log.finer("apCurrent "+ apCurrent.getId());
		// Only the ids are compared, not names or dates; with no current Jazz iteration the result
		// is false.
		if(jazzCurrent != null && jazzCurrent.getId() == apCurrent.getId()){
			return true;
		}
		return false;
	}

	@Override
	public List<String> getAllExistingUserNames() throws TeamRepositoryException{
		List<String> allExistingUsers = this.util.getAllExistingUser();

		return allExistingUsers;
	}

	public boolean isExistingUsername(String username){
		try{
			// A repository failure counts as a missing user, so createUser then tries to create
			// the account.
			if(this.util.getExistingUserByName(username) == null) return false;
			else return true;

		}catch(TeamRepositoryException e){
			return false;
		}
	}

	/**
	 * Compares twelve fields, from name and description through size, location, rotation and
	 * parent; any difference counts as a conflict. Ids are not compared.
	 */
	public boolean isConflict(StoryCard card1, StoryCard card2)throws TeamRepositoryException{

		if(!card1.getName().equals(card2.getName()) ||
				!card1.getDescription().equals(card2.getDescription()) ||
				(card1.getMostlikelyEstimate() != card2.getMostlikelyEstimate()) ||
				!card1.getStatus().equals(card2.getStatus()) ||
				!card1.getCardOwner().equals(card2.getCardOwner()) ||
				!card1.getColor().equals(card2.getColor()) ||
				(card1.getHeight() != card2.getHeight()) ||
				(card1.getWidth() != card2.getWidth()) ||
				(card1.getLocationX() != card2.getLocationX()) ||
				(card1.getLocationY() != card2.getLocationY()) ||
				(card1.getRotationAngle() != card2.getRotationAngle()) ||
				(card1.getParent() != card2.getParent() ))
			return true;
		else
			return false;
	}

	@Override
	public void createUser(String username)throws TeamRepositoryException{
		if(!this.isExistingUsername(username)){
			this.util.createUser(username);
		}
	}

	@Override
	public void resolveStoryCard(long apID)throws TeamRepositoryException{
		IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, apID));

		if(items != null){
			// Only the first work item that matches the AP id is changed.
			this.util.setState(items[0], State.RESOLVED);
			this.util.save(items[0]);
		}
	}

	@Override
	public  void deleteStoryCard(long apID)throws TeamRepositoryException{
		IWorkItem[] items = util.queryWorkItems(builder.workItemByAPID(AttributeOperation.EQUALS, apID));

		if(items != null){
			this.util.setState(items[0], State.RESOLVED);
			// Unlike resolveStoryCard, this also sets the resolution to INVALID; the work item
			// itself is kept.
			this.util.setResolution(items[0], Resolution.INVALID);
			this.util.save(items[0]);
		}
	}

	/**
	 * Converts the card into its JazzItem and saves it
	 */
	@Override
	public void updateCard(StoryCard card)throws TeamRepositoryException {
		IWorkItem item = this.con.convert(card);
		this.util.save(item);
	}

	private StoryCard[] filterNewlyCreatedOnJazz( StoryCard[] cards ){

		// Counts the cards that already have an AP id to size the result; for ids [5,0,7] the
		// count is 2.
		int amountOldCards = 0;

		for(StoryCard card: cards)
			if(card.getId() != 0) amountOldCards++;

		StoryCard[] oldCards = new StoryCard[amountOldCards];
		// The index starts at the last slot and moves down, so kept cards come out reversed: ids
		// [5,0,7] become [7,5].
		amountOldCards--;

		for(StoryCard card: cards)
			if(card.getId() != 0){
				oldCards[amountOldCards] = card;
				amountOldCards--;
			}

		cards = oldCards;
		return cards;
	}

	private StoryCard[] convert(IWorkItem[] items) throws TeamRepositoryException{

		int length = 0;
		// A null query result is treated as zero items and gives an empty array.
		if(items != null)
			length = items.length;
		
		this.log.fine("Convert " + length + " WorkItems to StoryCards");

		StoryCard[] cards = new StoryCard[length];
		for(int pos = 0; pos < cards.length; pos++){
			log.finer("Card "+ (pos+1)+" :"+this.util.getSummary(items[pos]));
			cards[pos] = this.con.convert(items[pos]);

			// Id 0 means no AP id yet. The item is queued once for getNewlyCreatedOnJazz, and the
			// card is dropped by the filter below.
			boolean queued = false;
			// Compares Jazz work item ids, so an item returned by several queries is queued only
			// once.
			for(IWorkItem wi: createdOnJazz)
				if(wi.getId() == items[pos].getId()) queued = true;
			if(cards[pos].getId() == 0 && !queued){
				log.finer("Card added to 'created on Jazz list':\n"+cards[pos].toString());
				assert items[pos] != null: "Item is null";
				createdOnJazz.add(items[pos]);
			}
		}

		cards = filterNewlyCreatedOnJazz(cards);

		return cards;
	}
}
