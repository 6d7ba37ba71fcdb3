/*
 * One question item with a category label, question text, accepted answers, choices and a regex.
 * It is serializable and compared by value over all five fields.
 */
package au.com.elnenix.trv.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrvItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored items readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private String category;
    private String question;
    private List<String> answers;
    private List<String> choices;
    private String regex;

    /**
     * Both lists start empty and regex starts non-null. No setter replaces the lists, so answers
     * and choices stay non-null and grow only through addAnswer and addChoice.
     */
    public TrvItem() {
        answers = new ArrayList<String>();
        choices = new ArrayList<String>();
        regex = "";
    }

    public final void addAnswer(String answer) {
        answers.add(answer);
    }

    public final void addChoice(String choice) {
        choices.add(choice);
    }

    public final List<String> getAnswers() {
        return answers;
    }

    public final String getCategory() {
        return category;
    }

    /**
     * Returns the live list, untyped, so callers can change this item's choices through it.
     */
    public final List getChoices() {
        return choices;
    }

    /**
     * Category and question are dereferenced without null checks, so both must be set before
     * comparing. Otherwise equals throws NullPointerException, and list order counts for answers
     * and choices.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrvItem trvItem = (TrvItem) o;

        if (!answers.equals(trvItem.answers)) return false;
        if (!category.equals(trvItem.category)) return false;
        if (choices != null ? !choices.equals(trvItem.choices) : trvItem.choices != null) return false;
        if (!question.equals(trvItem.question)) return false;
        return !(regex != null ? !regex.equals(trvItem.regex) : trvItem.regex != null);

    }

    public final String getQuestion() {
        return question;
    }

    public final String getRegex() {
        return regex;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * Uses the same fields as equals and has the same need for category and question to be
     * non-null.
     */
    @Override
    public final int hashCode() {
        int result = category.hashCode();
        result = 31 * result + question.hashCode();
        result = 31 * result + answers.hashCode();
        result = 31 * result + (regex != null ? regex.hashCode() : 0);
        result = 31 * result + (choices != null ? choices.hashCode() : 0);
        return result;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setRegex(String regex) {
        this.regex = regex;
    }

    @Override
    public final String toString() {
        return "TrvItem{" +
                "category='" + category + '\'' +
                ", question='" + question + '\'' +
                ", answers=" + answers +
                ", choices=" + choices +
                ", regex='" + regex + '\'' +
                '}';
    }
}
