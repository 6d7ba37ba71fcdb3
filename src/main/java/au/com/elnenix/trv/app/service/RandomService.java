/*
 * Holds one Random shared by every game, null until GameDataService first creates it.
 */
package au.com.elnenix.trv.app.service;

import java.util.Random;

public class RandomService {

    public static Random instance;

}
