package ca.cyrovio.agileplanner.adapter.jazz.internal;

import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;

import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

import persister.data.Iteration;
import persister.data.StoryCard;
import persister.util.IIDGenerator;

/**
 * Facade to translate Jazz exceptions into something the rest of Agile Planner can understand.
 * And to log anything that is caught.
 * 
 */
public class ErrorFacade implements IAdapter{
	/**
	 * Every call is delegated here. Only TeamRepositoryException is translated. Other exceptions
	 * from the adapter pass through unchanged.
	 */
	private IAdapter adapter;
	private Logger log;
	
	/**
	 * Create a new error facade
	 *
	 * @param adapter The adapter whose methods calls are wrapped by this facade
	 */
	public ErrorFacade(IAdapter adapter){
		this.adapter = adapter;
		log = Logger.getLogger(this.getClass().getName());
	}
	
	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public StoryCard[] getAllCardsForCurrentIteration() throws Exception {
		try{
			return adapter.getAllCardsForCurrentIteration();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			// Only the message survives. The original exception's type, cause and stack trace are
			// not passed on.
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}
	
	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public StoryCard[] getAllCardsWithoutIteration() throws Exception {
		try{
			return adapter.getAllCardsWithoutIteration();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}
	
	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public StoryCard[] getAllUnresolvedCards() throws Exception {
		try{
			return adapter.getAllUnresolvedCards();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void updateCard(StoryCard card) throws Exception {
		try{
			adapter.updateCard(card);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void createIteration(String name, String id, Calendar startDate, Calendar endDate, String description) throws Exception {
		try{
			adapter.createIteration(name, id, startDate, endDate, description);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage());
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void createCurrentIteration(Iteration apCurrent) throws Exception {
		try{
			adapter.createCurrentIteration(apCurrent);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public Iteration getCurrentIteration() throws Exception {
		// The adapter's result is returned unchanged, including null.
		Iteration iteration = null;
		try{
			iteration = adapter.getCurrentIteration();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
		return iteration;
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public List<Iteration> getIterations() throws Exception {
		List<Iteration> jazzIterations = null;
		try{
			jazzIterations = adapter.getIterations();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
		return jazzIterations;
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public boolean isJazzIterationCurrent(Iteration apCurrent) throws Exception {
		boolean isCurrent = false;
		try{
			isCurrent = adapter.isJazzIterationCurrent(apCurrent);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
		return isCurrent;
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void resolveStoryCard(long id) throws Exception {
		try{
			adapter.resolveStoryCard(id);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void deleteStoryCard(long id) throws Exception {
		try{
			adapter.deleteStoryCard(id);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void setAPIterationiID(long id) {
		// A plain pass-through; nothing is caught here.
		adapter.setAPIterationiID(id);		
	}
	
	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public StoryCard[] getNewlyCreatedOnJazz() throws Exception {
		StoryCard[] cards = null;
		try{
			cards = adapter.getNewlyCreatedOnJazz();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage()); //TODO is that the right error class
		}
		return cards;
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void setIDGenerator(IIDGenerator generator) {
		// A plain pass-through; nothing is caught here.
		adapter.setIDGenerator(generator);		
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public void createUser(String username) throws Exception {
		try{
			adapter.createUser(username);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage());
		}		
	}
	
	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public List<String> getAllExistingUserNames() throws Exception {
		List<String> allUsernames = null;
		try{
			allUsernames = adapter.getAllExistingUserNames();
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage());
		}		
		return allUsernames;
	}

	/**
	 * Calls the corresponding method of the adapter that was injected into this object
	 */
	@Override
	public StoryCard getCardByID(long id) throws Exception {
		StoryCard card = null;
		try {
			card = adapter.getCardByID(id);
		} catch (TeamRepositoryException e) {
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage());
		}
		return card;
	}

	@Override
	public void updateIteration(Iteration iter)
			throws Exception {
		try{
			adapter.updateIteration(iter);
		}catch(TeamRepositoryException e){
			log.severe(e.getMessage());
			throw new Exception("Caught: "+e.getMessage());
		}
		
	}

}
