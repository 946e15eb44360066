/*
 * Exercises the adapter from ComponentManager.getAdapter against the server that TestSetup
 * describes: saving, reading and resolving cards, handing on work items made directly on the
 * server, creating and renaming iterations, and creating users. testSetup builds one TestSetup,
 * which every test then uses for its connection values and random generator. Each test gets its
 * own adapter from getAdapter and puts random numbers into ids and names, so it can pick its own
 * data out of whatever the server already holds.
 */
package ca.cyrovio.agileplanner.adapter.jazz.tests;

import ca.cyrovio.agileplanner.adapter.jazz.ComponentManager;
import ca.cyrovio.agileplanner.adapter.jazz.IAdapter;
import ca.cyrovio.jazzconnect.IJazzUtilities;

import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.workitem.common.model.IWorkItem;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Ignore;
import java.util.GregorianCalendar;

import org.junit.Test;

import persister.data.Iteration;
import persister.data.StoryCard;
import persister.data.impl.IterationFactory;
import persister.data.impl.StoryCardFactory;
import persister.util.IIDGenerator;

/**
 * Test the functionality of the ComponentManager
 */
public class ComponentManagerTests {

	private static TestSetup setup;
	
	@BeforeClass
	public static void testSetup() {
		try {
			setup = new TestSetup();
		} catch (TeamRepositoryException e) {
			// Wrapping the checked exception in an AssertionError fails class setup without
			// declaring a throws clause.
			throw new AssertionError(e);
		}
	}

	@Ignore
	@Test
	public void getJazzAdapter() {
		IAdapter adapter = null;
		try {
			// Unlike getAdapter below, this passes null for both factories and the id generator,
			// and only checks that an adapter comes back.
			adapter = ComponentManager.getAdapter(setup.getServer(), setup.getUsername(), setup.getPassword(), 
					setup.getProjectAreaName(), setup.getTeamAreaName(), null, null, null, 2L, null);
			Assert.assertNotNull("Got no adapter", adapter);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * An adapter as the planner gets it; new AP ids count up from a random start.
	 */
	private IAdapter getAdapter() throws Exception {
		// nextInt(Integer.MAX_VALUE) gives 0 to Integer.MAX_VALUE - 1, so adding 1L gives a long
		// start from 1 to Integer.MAX_VALUE.
		final long start = setup.getRandomGenerator().nextInt(Integer.MAX_VALUE) + 1L;
		IIDGenerator generator = new IIDGenerator() {
			long next = start;

			public long getNextID() {
				// The post-increment returns the current value and then advances, so ids go start,
				// start + 1, start + 2.
				return next++;
			}
		};
		return ComponentManager.getAdapter(setup.getServer(), setup.getUsername(), setup.getPassword(),
				setup.getProjectAreaName(), setup.getTeamAreaName(), new StoryCardFactory(), new IterationFactory(), generator, 2L, null);
	}

	@Test
	public void getAdapterSavesResolvesAndFindsCards() throws Exception {
		IAdapter adapter = getAdapter();
		long id = setup.getRandomGenerator().nextInt(Integer.MAX_VALUE) + 1L;
		StoryCard card = new StoryCardFactory().createStoryCard();
		card.setId(id);
		card.setName("Card " + id);
		card.setParent(2L);
		// No separate create call is made: the new card goes straight to updateCard, and
		// getCardByID then reads it back by the same id.
		adapter.updateCard(card);
		Assert.assertEquals("Card " + id, adapter.getCardByID(id).getName());
		adapter.resolveStoryCard(id);
		// After resolveStoryCard, no unresolved card may carry the id; an empty list also passes.
		for (StoryCard unresolved : adapter.getAllUnresolvedCards()) {
			Assert.assertTrue("Resolved card is listed as unresolved", unresolved.getId() != id);
		}
	}

	@Test
	public void workItemsCreatedOnJazzGetAPIds() throws Exception {
		IAdapter adapter = getAdapter();
		IJazzUtilities util = new ca.cyrovio.jazzconnect.ComponentManager(setup.getServer(), setup.getUsername(),
				setup.getPassword(), setup.getProjectAreaName(), setup.getTeamAreaName(), null).getJazzUtilities();
		String summary = "Created on Jazz " + setup.getRandomGenerator().nextInt();
		IWorkItem item = util.createWorkItem();
		util.setSummary(item, summary);
		// The item is saved with no iteration and with no apID set by this test.
		util.setIteration(item, null);
		util.save(item);
		// Both listings run before getNewlyCreatedOnJazz, so the count below also checks that they
		// neither hide nor repeat the new item.
		adapter.getAllUnresolvedCards();
		adapter.getAllCardsWithoutIteration();
		StoryCard created = null;
		int handedOn = 0;
		for (StoryCard card : adapter.getNewlyCreatedOnJazz()) {
			if (card.getName().equals(summary)) {
				created = card;
				handedOn++;
			}
		}
		Assert.assertEquals("Work item not handed on exactly once", 1, handedOn);
		// If no card matched, the count assertion above has already failed, so created is not null
		// here.
		Assert.assertEquals(summary, adapter.getCardByID(created.getId()).getName());
		StoryCard[] again = adapter.getNewlyCreatedOnJazz();
		// The null check lets a second call that finds nothing return null without failing.
		for (int i = 0; again != null && i < again.length; i++) {
			Assert.assertFalse("Work item handed on again", again[i].getName().equals(summary));
		}
	}

	@Test
	public void iterationsAreCreatedUpdatedAndListed() throws Exception {
		IAdapter adapter = getAdapter();
		long id = setup.getRandomGenerator().nextInt(Integer.MAX_VALUE) + 1L;
		// The id is passed as a string, and getIterations is then searched for it as a number; if
		// nothing matches, iteration stays null and the next line fails.
		adapter.createIteration("Iteration " + id, "" + id, new GregorianCalendar(), new GregorianCalendar(), "Planned");
		Iteration iteration = null;
		for (Iteration listed : adapter.getIterations()) {
			if (listed.getId() == id) {
				iteration = listed;
			}
		}
		Assert.assertEquals("Iteration " + id, iteration.getName());
		iteration.setName("Renamed " + id);
		// The list is fetched again after the update, so the new name must come back from the
		// adapter and not from the local object.
		adapter.updateIteration(iteration);
		String name = null;
		for (Iteration listed : adapter.getIterations()) {
			if (listed.getId() == id) {
				name = listed.getName();
			}
		}
		Assert.assertEquals("Renamed " + id, name);
	}

	@Test
	public void usersAreCreatedAndListed() throws Exception {
		IAdapter adapter = getAdapter();
		String name = "Planner User " + setup.getRandomGenerator().nextInt(Integer.MAX_VALUE);
		adapter.createUser(name);
		Assert.assertTrue(adapter.getAllExistingUserNames().contains(name));
	}
}
