/*
 * Loads the container for a category by picking one raw resource at random from that category's
 * fixed pool and reading it with a key cut from the app's key string. The decoded container is
 * cached so the same resource is reused later. getKey cuts a different 32-character slice of the
 * same string for callers of the ContainerLoadService interface. Picks use the Random held in
 * RandomService, so whatever instance is placed there decides which resource is chosen.
 */
package au.com.elnenix.trv.mega.app.service;

import android.util.Base64;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.service.ContainerLoadService;
import au.com.elnenix.trv.app.service.RandomService;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.core.model.TrvContainer;
import au.com.elnenix.trv.core.service.IOServiceProxy;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.util.AppUtil;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MegaContainerLoadService implements ContainerLoadService {

    //Cache containers by category name and resource id
    public static final HashMap<String, TrvContainer> containerCache = new HashMap<>();

    /**
     * Maps the category to a MegaCategory by name, so a name with no matching constant makes
     * valueOf throw IllegalArgumentException outside the TrvException wrapping below. The ordinal
     * selects the pool, and ordinals above 8 leave res at -1, which ends in a TrvException.
     */
    @Override
    public final TrvContainer loadContainer(Category cat) throws TrvException {
        int res = -1;
        switch (MegaCategory.valueOf(cat.name()).ordinal()) {
            case 0:
                // This pool holds 72 consecutive ids, and every case builds its list afresh before
                // picking one entry uniformly.
                List<Integer> pool = Arrays.asList(2131689521, 2131689522, 2131689523, 2131689524, 2131689525,
                        2131689526, 2131689527, 2131689528, 2131689529, 2131689530, 2131689531, 2131689532, 2131689533,
                        2131689534, 2131689535, 2131689536, 2131689537, 2131689538, 2131689539, 2131689540, 2131689541,
                        2131689542, 2131689543, 2131689544, 2131689545, 2131689546, 2131689547, 2131689548, 2131689549,
                        2131689550, 2131689551, 2131689552, 2131689553, 2131689554, 2131689555, 2131689556, 2131689557,
                        2131689558, 2131689559, 2131689560, 2131689561, 2131689562, 2131689563, 2131689564, 2131689565,
                        2131689566, 2131689567, 2131689568, 2131689569, 2131689570, 2131689571, 2131689572, 2131689573,
                        2131689574, 2131689575, 2131689576, 2131689577, 2131689578, 2131689579, 2131689580, 2131689581,
                        2131689582, 2131689583, 2131689584, 2131689585, 2131689586, 2131689587, 2131689588, 2131689589,
                        2131689590, 2131689591, 2131689592
                );
                res = pickRandom(pool);
                break;
            case 1:
                pool = Arrays.asList(2131689507, 2131689508, 2131689509, 2131689510, 2131689511,
                        2131689512, 2131689513, 2131689514, 2131689515, 2131689516, 2131689517, 2131689518, 2131689519,
                        2131689520
                );
                res = pickRandom(pool);
                break;
            case 2:
                // With this pool of 4, nextInt(4) returns an index from 0 to 3 and the id at that
                // index is used.
                pool = Arrays.asList(2131689615, 2131689616, 2131689617, 2131689618
                );
                res = pickRandom(pool);
                break;
            case 3:
                pool = Arrays.asList(2131689605, 2131689606, 2131689607, 2131689608, 2131689609,
                        2131689610, 2131689611, 2131689612, 2131689613, 2131689614
                );
                res = pickRandom(pool);
                break;
            case 4:
                pool = Arrays.asList(2131689472, 2131689473, 2131689474, 2131689475, 2131689476,
                        2131689477, 2131689478, 2131689479, 2131689480
                );
                res = pickRandom(pool);
                break;
            case 5:
                pool = Arrays.asList(2131689593, 2131689594, 2131689595, 2131689596, 2131689597,
                        2131689598
                );
                res = pickRandom(pool);
                break;
            case 6:
                pool = Arrays.asList(2131689599, 2131689600, 2131689601, 2131689602, 2131689603,
                        2131689604
                );
                res = pickRandom(pool);
                break;
            case 7:
                pool = Arrays.asList(2131689481, 2131689482, 2131689483, 2131689484, 2131689485,
                        2131689486, 2131689487, 2131689488, 2131689489, 2131689490, 2131689491
                );
                res = pickRandom(pool);
                break;
            case 8:
                pool = Arrays.asList(2131689492, 2131689493, 2131689494, 2131689495, 2131689496,
                        2131689497, 2131689498, 2131689499, 2131689500, 2131689501, 2131689502, 2131689503, 2131689504,
                        2131689505, 2131689506
                );
                res = pickRandom(pool);
                break;
        }
        if (res < 0) {
            throw new TrvException(
                    "Unknown category : " + cat
            );
        }
        // Joins the name and id with no separator, so the name CAT and id 2131689615 give the key
        // CAT2131689615.
        String cacheKey = cat.name() + res;
        // containerCache is public, static and shared across instances, so once a resource is read
        // successfully it is served from memory after that.
        TrvContainer cont = containerCache.get(cacheKey);
        if (cont == null) {
            // The stream is closed whether reading succeeds or fails, and any failure, including a
            // key string shorter than 16 characters, is rethrown as TrvException with nothing
            // cached.
            try (InputStream is = TrvMegaApplication.instance.getResources().openRawResource(res)) {
                String key = AppUtil.getKeyString(TrvMegaApplication.instance);
                // For a 64-character key string, the cut below joins characters 0–15 and 48–63
                // into 32 characters, which are Base64-encoded before being passed to
                // readContainer.
                int l = key.length();
                // Container key: first 16 and last 16 characters of the key string
                String cryptoKey = key.substring(0, 16) + key.subSequence(l - 16, l);
                cont = IOServiceProxy.readContainer(is, Base64.encode(cryptoKey.getBytes(), Base64.NO_WRAP));
            } catch (Exception e) {
                throw new TrvException(e);
            }
            containerCache.put(cacheKey, cont);
        }
        return cont;
    }

    @Override
    public final byte[] getKey() throws TrvException {
        String k = AppUtil.getKeyString(TrvMegaApplication.instance);
        int l = k.length();
        String str = k.substring(16, 32) + k.subSequence(l - 24, l - 16) + k.subSequence(l - 8, l);
        return Base64.encode(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Returns the element at index nextInt(size), so each entry of a non-empty pool is equally
     * likely.
     */
    public static int pickRandom(List<Integer> pool) {
        int size = pool.size();
        // The shared Random is created lazily, so anything that sets RandomService.instance first
        // controls the picks.
        if (RandomService.instance == null) {
            RandomService.instance = new Random();
        }
        return pool.get(RandomService.instance.nextInt(size));
    }


}
