/*
 * Fixed game lengths, each with a question count, an index and a short code. The count sets how
 * many items GameDataService draws for a game and caps the final list.
 */
package au.com.elnenix.trv.app.model;

import java.io.Serializable;

public enum CountType implements Serializable {
    /**
     * For example, SHORT asks for 10 questions in total, split across categories by weight.
     */
    SHORT(10, 0, "S"),
    LONG(20, 1, "L"),
    MARATHON(40, 2, "XL");

    private String code;
    private Integer count;
    private Integer index;

    CountType(int count, int index, String code) {
        this.count = count;
        this.index = index;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final int getCount() {
        return count;
    }

    public final Integer getIndex() {
        return index;
    }
}
