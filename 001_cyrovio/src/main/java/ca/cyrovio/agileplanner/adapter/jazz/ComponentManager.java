package ca.cyrovio.agileplanner.adapter.jazz;

import ca.cyrovio.agileplanner.adapter.jazz.internal.Adapter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.Converter;
import ca.cyrovio.agileplanner.adapter.jazz.internal.ErrorFacade;

import org.eclipse.core.runtime.IProgressMonitor;

import persister.data.IIterationFactory;
import persister.data.IStoryCardFactory;
import persister.util.IIDGenerator;

/**
 * Components Manager of the Jazz Adapter
 * Instantiates the JazzConnect-Component (JC) and all adapter components
 */
public class ComponentManager {
	
	/**
	 * Returns the Adapter instance of the adapter.jazz component of Agile Planner (AP)
	 * @param server Server URL of the Jazz-Server
	 * @param username Username of the Jazz-Account
	 * @param password Password to the Jazz-Account
	 * @param projectArea Project Area of the Jazz-Server
	 * @param teamArea Team Area of the Jazz-Server
	 * @param storyCardFactory factory used to create story cards
	 * @param iterationFactory factory used to create iterations
	 * @param generator generator for new AP ids
	 * @param backlogID id of the AP backlog
	 * @param monitor progress monitor for the connection
	 * @return the adapter, wrapped in an error facade
	 * @throws Exception if the Jazz components cannot be created
	 */
	public static IAdapter getAdapter(String server, String username, String password, String projectArea, String teamArea, IStoryCardFactory storyCardFactory, IIterationFactory iterationFactory, IIDGenerator generator, long backlogID, IProgressMonitor monitor) throws Exception{
		// Credentials and area names go only to the JazzConnect manager. Every component below
		// takes its Jazz utilities, management and query builder from this one instance.
		ca.cyrovio.jazzconnect.ComponentManager mgr = new ca.cyrovio.jazzconnect.ComponentManager(server, username, password, projectArea, teamArea, monitor);
		assert mgr != null: "No ComponentManager";
		
		Converter con = new Converter(mgr.getJazzUtilities(), mgr.getJazzManagement(), mgr.getQueryBuilder());
		assert con != null: "No Converter";
		// The converter gets its backlog id and factories before the Adapter is built, because the
		// Adapter constructor already calls into the converter.
		con.setBacklogID(backlogID);
		con.setStoryCardFactory(storyCardFactory);
		con.setIterationFactory(iterationFactory);
		
		Adapter adapter = new Adapter(mgr.getJazzUtilities(), mgr.getQueryBuilder(), con);
		assert adapter != null: "No Adapter";
		adapter.setIDGenerator(generator);
		
		// Callers get the ErrorFacade, not the Adapter itself, so every IAdapter call passes
		// through the facade.
		ErrorFacade facade = new ErrorFacade(adapter);
		assert facade != null : "No ErrorFacade";
		return facade;
	}

}
