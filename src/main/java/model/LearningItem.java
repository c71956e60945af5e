/*
 * Realm model of a card with getters only; nothing in this class sets a field. Being Serializable,
 * it can be passed in an Intent or Bundle.
 */
package model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One learning card: its category, the front text (prefix and name, which also name its sound), the back
 * text, and its picture (Pictures/pictureFolder/picture in the assets). Items of a free category open
 * without the full access.
 */
public class LearningItem extends RealmObject implements Serializable {
    /**
     * Shared by all items of one category; CategoryAdapter shows it as the cell's name.
     */
    private String categoryName;
    private String prefix;
    private String name;
    private String backPrefix;
    private String backName;
    private String pictureFolder;
    private String picture;
    private boolean free;

    public String getCategoryName() {
        return categoryName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public String getBackPrefix() {
        return backPrefix;
    }

    public String getBackName() {
        return backName;
    }

    public String getPictureFolder() {
        return pictureFolder;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isFree() {
        return free;
    }
}
