/*
 * Declares what Agile Planner needs from a Jazz repository: reading story cards by current
 * iteration, by missing iteration, by unresolved state or by AP id, saving cards back, reading and
 * creating iterations, creating users, and resolving or deleting cards. ComponentManager builds
 * the implementation and returns it wrapped in an ErrorFacade.
 */
package ca.cyrovio.agileplanner.adapter.jazz;

import java.util.Calendar;
import java.util.List;

import persister.data.Iteration;
import persister.data.StoryCard;
import persister.util.IIDGenerator;

public interface IAdapter {
	
	public void setAPIterationiID( long id );
	public void setIDGenerator(IIDGenerator idGen);

	public StoryCard[] getAllCardsForCurrentIteration() throws Exception;
	public StoryCard[] getAllCardsWithoutIteration() throws Exception;
	public StoryCard[] getAllUnresolvedCards() throws Exception;
	public  StoryCard getCardByID(long apID) throws Exception;
	/**
	 * Updates/Save a JazzItem with all its new attributes
	 */
	public void updateCard(StoryCard card) throws Exception;

	public void updateIteration(Iteration newIteration) throws Exception;	
	public Iteration getCurrentIteration() throws Exception;
	public List<Iteration> getIterations() throws Exception;
	public void createCurrentIteration(Iteration apCurrent) throws Exception;
	public boolean isJazzIterationCurrent(Iteration apCurrent)throws Exception;
	
	public void createUser(String username)throws Exception;
	public List<String> getAllExistingUserNames() throws Exception;

	public void resolveStoryCard(long apID) throws Exception;
	public void deleteStoryCard(long apID)throws Exception;
	/**
	 * Returns cards for work items that earlier card queries found without an AP id, after each
	 * has been given one.
	 */
	public StoryCard[] getNewlyCreatedOnJazz()throws Exception;
	
	public void createIteration(final String aIterationName, final String aIterationId, final Calendar aStartDate, final Calendar aEndDate, final String aDescription)throws Exception;
	
}
