import au.com.elnenix.trv.common.model.TrvItem;
import au.com.elnenix.trv.core.model.TrvContainer;
import au.com.elnenix.trv.mega.app.service.MegaContainerLoadService;
import au.com.elnenix.trv.mega.app.util.AppUtil;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import static au.com.elnenix.trv.mega.core.model.MegaCategory.*;

/**
 * Writes the placeholder question containers src/main/res/raw/box_000.dat to box_146.dat in the
 * format that MegaContainerLoadService reads: a TrvContainer, serialized and AES encrypted with the
 * container key, whose items' fields are Base64 text of AES with the item key (getKey()). Each
 * holds 40 generated questions of its category. Run from the project's root as the README says.
 */
public class MakeContainers {

    /** Each category with the first box of its pool in MegaContainerLoadService, in box order */
    static final Object[][] POOLS = {{GEOGRAPHY, 0}, {TRIVIA, 9}, {FUN, 20}, {NEWS, 35}, {MIXED, 49},
            {MOVIES, 121}, {VEHICLES, 127}, {SPORTS, 133}, {SCIENCE, 143}, {null, 147}};
    static final int ITEMS = 40;

    public static void main(String[] args) throws Exception {
        String key = AppUtil.getKeyString(null);
        int l = key.length();
        Cipher box = cipher(Base64.getEncoder().encode((key.substring(0, 16) + key.substring(l - 16)).getBytes()));
        Cipher item = cipher(new MegaContainerLoadService().getKey());
        for (int p = 0; POOLS[p][0] != null; p++) {
            MegaCategory category = (MegaCategory) POOLS[p][0];
            for (int b = (Integer) POOLS[p][1]; b < (Integer) POOLS[p + 1][1]; b++) {
                List<TrvItem> items = new ArrayList<>();
                for (int i = 1; i <= ITEMS; i++) {
                    TrvItem trvItem = new TrvItem();
                    trvItem.setCategory(encrypt(item, category.name().toLowerCase()));
                    trvItem.setQuestion(encrypt(item, category.getTitle() + " question " + i + " of box " + b + "?"));
                    trvItem.addAnswer(encrypt(item, "Answer " + i));
                    items.add(trvItem);
                }
                TrvContainer container = new TrvContainer();
                set(container, "category", category);
                set(container, "items", items);
                try (ObjectOutputStream out = new ObjectOutputStream(new CipherOutputStream(
                        new FileOutputStream(String.format("src/main/res/raw/box_%03d.dat", b)), box))) {
                    out.writeObject(container);
                }
            }
        }
    }

    static Cipher cipher(byte[] base64Key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(base64Key), "AES"));
        return cipher;
    }

    static String encrypt(Cipher cipher, String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("utf-8")));
    }

    /** TrvContainer has no setters: its fields are set as deserialization sets them */
    static void set(TrvContainer container, String name, Object value) throws Exception {
        Field field = TrvContainer.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(container, value);
    }
}
