package au.com.elnenix.trv.app.service;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.core.model.TrvContainer;

/**
 * Loads the encrypted question containers and gives the key their items are decrypted with.
 */
public interface ContainerLoadService {

    TrvContainer loadContainer(Category category) throws TrvException;

    byte[] getKey() throws TrvException;
}
