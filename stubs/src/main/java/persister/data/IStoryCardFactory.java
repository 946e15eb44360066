// Stand-in for the planner host's story card factory type.
package persister.data;

public interface IStoryCardFactory {
	public StoryCard createStoryCard();
}
