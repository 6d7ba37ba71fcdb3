package au.com.elnenix.trv.mega.core.model;

import au.com.elnenix.trv.core.model.Category;

/**
 * The game's categories. The order matters: OptionsActivity takes the range MIXED to FUN, and
 * MegaContainerLoadService picks a category's containers by its ordinal.
 */
public enum MegaCategory implements Category {
	MIXED("Mixed"),
	NEWS("News"),
	SCIENCE("Science"),
	SPORTS("Sports"),
	GEOGRAPHY("Geography"),
	MOVIES("Movies"),
	VEHICLES("Vehicles"),
	TRIVIA("Trivia"),
	FUN("Fun");

	private final String title;

	MegaCategory(final String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
