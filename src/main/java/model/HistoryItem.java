/*
 * Carries one History row entirely as strings, id included, with langFrom, textFrom, langTo and
 * textTo matching Lang1, String1, Lang2 and String2.
 */
package model;

/**
 * One saved translation, a row of the History table.
 */
public class HistoryItem {
    public String id;
    public String langFrom;
    public String textFrom;
    public String langTo;
    public String textTo;
}
