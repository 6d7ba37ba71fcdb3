package au.com.elnenix.trv.core.model;

import java.io.Serializable;

/**
 * A category is a question/answer category.
 * 
 * Each category has a name and title, the title is intended for end users.
 */
public interface Category extends Serializable {
	
	/** Return the name of this category. The name is intended for developers */
	public String name();
	
	/** Return the title of this category. The title is intended for end users */
	public String getTitle();
}
