/*
 * Serializable holder pairing a category with its list of TrvItem questions, with equality and
 * hash code built from both fields so containers can be compared or used as keys.
 */
package au.com.elnenix.trv.core.model;

import au.com.elnenix.trv.common.model.TrvItem;

import java.io.Serializable;
import java.util.List;

/**
 * Trv container holds a bunch of questions and answers for a particular
 * category
 */
public class TrvContainer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Category category;
	private List<TrvItem> items;

	public final List<TrvItem> getItems() {
		return items;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final TrvContainer container = (TrvContainer) o;

		// Category is compared by reference, so containers match only when they share the same
		// Category instance; items use List.equals, and null items equal only null.
		if (category != container.category)
			return false;
		if (items != null ? !items.equals(container.items)
				: container.items != null)
			return false;

		return true;
	}

	@Override
	public final int hashCode() {
		int result;
		result = category != null ? category.hashCode() : 0;
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}

}
