package au.com.elnenix.trv.mega.core.service;

import au.com.elnenix.trv.core.service.CategoryService;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

public class MegaCategoryService implements CategoryService {

	/**
	 * A name with no MegaCategory constant throws IllegalArgumentException.
	 */
	@Override
	public MegaCategory findCategory(final String name) {
		return MegaCategory.valueOf(name);
	}
}
