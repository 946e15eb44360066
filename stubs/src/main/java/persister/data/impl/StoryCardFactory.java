// Stand-in for the planner host's story card factory.
package persister.data.impl;

import persister.data.IStoryCardFactory;
import persister.data.StoryCard;

public class StoryCardFactory implements IStoryCardFactory {
	public StoryCard createStoryCard() {
		return new StoryCard();
	}
}
