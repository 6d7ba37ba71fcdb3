/*
 * Rebuilds saved scores from text: records are separated by %, and fields by @ in the order
 * points, timestamp, elapsed time, count type, bonus and category. Null or empty input gives an
 * empty list.
 */
package au.com.elnenix.trv.app.service;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.mega.core.model.MegaCategory;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import java.util.ArrayList;

public class ScoreService {

    public static ArrayList parseScores(String pStr, MegaCategoryService pMegaCategoryService) {
        ArrayList list = new ArrayList();
        if (pStr != null && pStr.length() > 0) {
            String[] pStrs = pStr.split("\\%");
            for (int i = 0; i < pStrs.length; i++) {
                Score pScore = null;
                String pScoreStr = pStrs[i];
                // String.split never yields null elements, so every record is parsed. A record
                // with fewer than six fields throws ArrayIndexOutOfBoundsException.
                if (pScoreStr != null) {
                    String[] split = pScoreStr.split("\\@");
                    pScore = new Score();
                    pScore.points = Integer.parseInt(split[0]);
                    pScore.timestamp = Long.parseLong(split[1]);
                    pScore.elapsedTime = Long.parseLong(split[2]);
                    // Both enums are looked up by constant name, such as SHORT rather than its
                    // code S. An unknown name throws IllegalArgumentException.
                    pScore.countType = CountType.valueOf(split[3]);
                    pScore.bonus = Integer.parseInt(split[4]);
                    pScore.category = MegaCategory.valueOf(split[5]);
                }
                list.add(pScore);
            }
        }
        return list;
    }

}
