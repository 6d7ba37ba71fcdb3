package au.com.elnenix.trv.core.service;

import au.com.elnenix.trv.mega.core.model.MegaCategory;

/**
 * Abstraction of a category service.
 */
public interface CategoryService {

	/**
	 * Return the category with the given name
	 */
	public MegaCategory findCategory(final String name);
}
