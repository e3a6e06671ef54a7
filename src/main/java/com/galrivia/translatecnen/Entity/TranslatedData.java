/*
 * A plain holder of one row of TRANSLATED_DATA: a nullable id, two int flags and two texts that
 * may be null. TranslatedDataDao builds it with the five-argument constructor when reading rows
 * and uses the setters to fill it in place.
 */
package com.galrivia.translatecnen.Entity;

/**
 * One saved translation: the two texts and the BeanArray positions of their languages.
 */
public class TranslatedData {
    /**
     * Null until the object is inserted, when TranslatedDataDao sets it to the new rowid.
     */
    private Long id;
    private int sourceFlag;
    /**
     * May be null; it is then stored as SQL NULL.
     */
    private String sourceContent;
    private int targetFlag;
    private String targetContent;

    /**
     * The parameter order is the table's column order, which TranslatedDataDao.readEntity relies
     * on.
     */
    public TranslatedData(Long id, int sourceFlag, String sourceContent, int targetFlag, String targetContent) {
        this.id = id;
        this.sourceFlag = sourceFlag;
        this.sourceContent = sourceContent;
        this.targetFlag = targetFlag;
        this.targetContent = targetContent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public int getTargetFlag() {
        return targetFlag;
    }

    public void setTargetFlag(int targetFlag) {
        this.targetFlag = targetFlag;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }
}
